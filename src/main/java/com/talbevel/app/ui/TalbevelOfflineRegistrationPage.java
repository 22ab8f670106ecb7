/*
 * Collects a username, email, phone and password for offline registration, checks them, and stores
 * them through OfflineRegistrationEntity with the password passed through CryptoHelper.encrypt.
 * While the view is created, a background thread loads the country list and posts it to
 * progressHandler, which runs on the main thread and fills the spinner with "phone code + name"
 * rows. The handler must exist before that thread starts. Pressing the register button runs
 * validateEdittext, which either marks the first bad field or calls saveToDataBase.
 */
package com.talbevel.app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.handler.BundleFactory;

import com.talbevel.app.animation.CustomCheckedTextview;
import com.talbevel.app.bean.CoyuntryDataWithTermsandConditions;
import com.talbevel.app.entities.OfflineRegistrationEntity;
import com.talbevel.app.ui.databinding.FragmentTalbevelOfflineRegistrationPageBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;

import crypto.CryptoHelper;

import java.util.ArrayList;
import java.util.List;

public class TalbevelOfflineRegistrationPage extends TalbevelModuleSearchImplActivity {

	/**
	 * Host context captured in onAttach; the Toast, the database entity and the spinner adapter
	 * all use it, so none of them work before attachment.
	 */
	private Context context;
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	FragmentTalbevelOfflineRegistrationPageBinding talbevelOfflineRegistrationPageBinding;
	/**
	 * Overwritten from the form fields each time saveToDataBase runs.
	 */
	String username,email,phone,password,confirmPassword,countryCode;
	/**
	 * Created in setUpHandler on the thread that inflates the view, which is the main thread, so
	 * its callback may touch views.
	 */
	private Handler progressHandler;
	/**
	 * Assigned by the worker thread in getCountryData and then re-assigned in the handler from the
	 * message bundle, so it holds the most recently delivered country array or null.
	 */
	CoyuntryDataWithTermsandConditions[] response;
	/**
	 * Backing rows for the spinner adapter; the handler clears it before refilling, so a second
	 * load replaces the rows instead of appending to them.
	 */
	List<String> list=new ArrayList<>();
	ArrayAdapter<String> dataAdapter;

	/**
	 * These static accessors take the page explicitly so the anonymous Runnable and Handler
	 * callbacks can reach the private fields through the outer instance.
	 */
	public static Context getContext(TalbevelOfflineRegistrationPage talbevelOfflineRegistrationPage) {
		return talbevelOfflineRegistrationPage.context;
	}

	public static Handler getProgressHandler(TalbevelOfflineRegistrationPage talbevelOfflineRegistrationPage) {
		return talbevelOfflineRegistrationPage.progressHandler;
	}

	/**
	 * Stores the page name under "fragmentname" and the caller's bundle, which may be null, under
	 * "parameters"; every page in this package is built this way.
	 */
	public static TalbevelOfflineRegistrationPage newInstance(String str, Bundle bundle) {
		TalbevelOfflineRegistrationPage talbevelOfflineRegistrationPage = new TalbevelOfflineRegistrationPage();
		Bundle bundle2 = new Bundle();
		bundle2.putString("fragmentname", str);
		bundle2.putBundle("parameters", bundle);
		talbevelOfflineRegistrationPage.setArguments(bundle2);
		return talbevelOfflineRegistrationPage;
	}


	/**
	 * Runs only after validateEdittext has passed every check. It shows a toast, opens the general
	 * info page through ApplicationUtil.openClass, and then inserts the row. The navigation is
	 * started before the insert.
	 */
	private void saveToDataBase() {
		username = talbevelOfflineRegistrationPageBinding.username.getText().toString();
		email = talbevelOfflineRegistrationPageBinding.email.getText().toString();
		phone = talbevelOfflineRegistrationPageBinding.phone.getText().toString();
		password = talbevelOfflineRegistrationPageBinding.password.getText().toString();
		confirmPassword = talbevelOfflineRegistrationPageBinding.confirmPassword.getText().toString();

		Toast.makeText(context, "Register", Toast.LENGTH_SHORT).show();
		ApplicationUtil.openClass(TalbevelOfflineGeneralInfoPage.newInstance(TalbevelOfflineGeneralInfoPage.class.getName(), null),(AppCompatActivity)getActivity());

		ContentValues contentValues = new ContentValues();

		contentValues.put("username", username);
		contentValues.put("email", email);
		contentValues.put("phone", phone);
		// Only these four keys reach insertOfflineRegistrationInDB. confirmPassword has already
		// been compared with password and is not stored.
		contentValues.put("password", CryptoHelper.encrypt(password));

		OfflineRegistrationEntity offlineRegistrationEntity = new OfflineRegistrationEntity(context);
		offlineRegistrationEntity.insertOfflineRegistrationInDB(contentValues);

	}

	private void setUpHandler() {
		// A Handler built with only a callback binds to the looper of the thread that creates it.
		// Messages from the worker thread are therefore handled on the main thread, where the
		// spinner can be changed.
		this.progressHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				Bundle data = message.getData();
				response = (CoyuntryDataWithTermsandConditions[]) data.getSerializable("Data");
				list.clear();
				if (response!=null && response.length>0)
				{
					// Each country becomes one row of the phone code, a space, and the full name;
					// for example, phone code "44" and name "Sample" give "44 Sample". A null or
					// empty array leaves the list empty, so the spinner has no rows.
					for(int i=0;i<response.length;i++){
						list.add(response[i].getPhonecode()+" "+response[i].getFullname());
					}
				}



				 dataAdapter = new ArrayAdapter<String>(getContext(TalbevelOfflineRegistrationPage.this), R.layout.support_simple_spinner_dropdown_item, list) {

					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						// The text colour depends on BUILD_CONFIG and on whether SERVICE_URL
						// equals one fixed portal address (compared ignoring case). The cast
						// requires every row view from the dropdown layout to be a
						// CustomCheckedTextview.
						if (ApplicationConstantBase.BUILD_CONFIG == 0) {

							if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://portal.example/learning")) {
								((CustomCheckedTextview) view).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.talbevel_absent));
							} else {
								((CustomCheckedTextview) view).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
							}
						} else {
							// other clients
							((CustomCheckedTextview) view).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.talbevel_absent));
						}
						return view;
					}
				};
				talbevelOfflineRegistrationPageBinding.spinner.setAdapter(dataAdapter);
				// Returning false lets the Handler's own handleMessage run as well, and a plain
				// Handler's version does nothing.
				return false;
			}
		});
	}

	/**
	 * Checks the fields in form order and stops at the first failure, putting the error and focus
	 * on that field. If username is "a" and email is empty, only email is flagged. The length
	 * guard in each later branch already holds once the branches before it have been passed.
	 */
	private void validateEdittext() {

		if (BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.username) == 0) {
			talbevelOfflineRegistrationPageBinding.username.setError("Please Enter UserName");
			talbevelOfflineRegistrationPageBinding.username.requestFocus();
			talbevelOfflineRegistrationPageBinding.username.setFocusable(true);

		}else if (BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.username) > 0 && BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.email) == 0) {
			talbevelOfflineRegistrationPageBinding.email.setError("Please Enter Email");
			talbevelOfflineRegistrationPageBinding.email.requestFocus();
			talbevelOfflineRegistrationPageBinding.email.setFocusable(true);

		}else if (BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.email) > 0 && BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.phone) == 0) {
			talbevelOfflineRegistrationPageBinding.phone.setError("Please Enter Phone No");
			talbevelOfflineRegistrationPageBinding.phone.requestFocus();
			talbevelOfflineRegistrationPageBinding.phone.setFocusable(true);

		}else if (BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.phone) > 0 && BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.password) == 0) {
			talbevelOfflineRegistrationPageBinding.password.setError("Please Enter Password");
			talbevelOfflineRegistrationPageBinding.password.requestFocus();
			talbevelOfflineRegistrationPageBinding.password.setFocusable(true);

		}else if (BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.password) > 0 && BundleFactory.getTextLength(talbevelOfflineRegistrationPageBinding.confirmPassword) == 0) {
			talbevelOfflineRegistrationPageBinding.confirmPassword.setError("Please Enter Confirm Password");
			talbevelOfflineRegistrationPageBinding.confirmPassword.requestFocus();
			talbevelOfflineRegistrationPageBinding.confirmPassword.setFocusable(true);

		}else if (!talbevelOfflineRegistrationPageBinding.password.getText().toString().equals(talbevelOfflineRegistrationPageBinding.confirmPassword.getText().toString())) {
			talbevelOfflineRegistrationPageBinding.confirmPassword.setError("Passwords do not match");
			talbevelOfflineRegistrationPageBinding.confirmPassword.requestFocus();
			talbevelOfflineRegistrationPageBinding.confirmPassword.setFocusable(true);

		}else {
			saveToDataBase();
		}
	}

	/**
	 * Fetches the country list off the main thread because CountryDataUtil.getCountryList runs
	 * there. Any exception is printed and logged, and response keeps its previous value, which may
	 * be null.
	 */
	public void getCountryData()
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				try
				{


					response=CountryDataUtil.getCountryList();

				}
				catch (Exception e)
				{
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}

				// The message is sent whether or not the fetch succeeded, so the spinner is
				// rebuilt each time, with no rows if response is null.
				Message obtainMessage = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("Data",response);
				obtainMessage.setData(bundle);
				getProgressHandler(TalbevelOfflineRegistrationPage.this).sendMessage(obtainMessage);

			}
		}).start();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// The host activity must implement GetSelected, otherwise this cast throws
		// ClassCastException during attachment.
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		talbevelOfflineRegistrationPageBinding = (FragmentTalbevelOfflineRegistrationPageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_talbevel_offline_registration_page, container, false);

		// setUpHandler must run before getCountryData, because the worker thread reads
		// progressHandler when it finishes.
		setUpHandler();
		getCountryData();
		setUpListener();

		return talbevelOfflineRegistrationPageBinding.getRoot();
	}

	public void setUpListener()
	{

		// Each click runs the full validation again, and a successful save may happen once per
		// valid click.
		talbevelOfflineRegistrationPageBinding.registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				validateEdittext();
			}
		});

	}
}
