/*
 * Renders the signed-in user's QR code and name. onCreateView finds the image, loader and name
 * views, then calls generateImage. That method shows the loader and, on a worker thread, reads the
 * user from UserEntity, stores the full name and encodes ApplicationUtil.getUserQRCode into a 300
 * by 300 QR matrix copied into a bitmap. The bitmap returns to the UI thread to be shown with the
 * name while the loader hides, and an encoding error appears in an alert instead. onResume shows
 * the toolbar title and hides its search icon.
 */
package com.talbevel.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;

import java.util.EnumMap;

public class TalbevelStudentQRCodeScreen extends TalbevelModuleSearchImplActivity {

    private Context context;
    private CustomAnimatedImageButton searchIcon;
    private TextView studentName;
    /**
     * Written by the worker thread and read on the UI thread through displayImage; showImage(null)
     * clears it.
     */
    public Bitmap qrImage;
    private ImageView imgResult;
    String fragmentName;
    Bundle bundle;
    private ProgressBar loader;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Filled in on the worker thread before encoding and shown by showImage, so the name appears
     * together with the image.
     */
    private String globalStudentName;
    SimpleAlphaAnimatedTextView topHeaderText;
    Toolbar toolbar;

    public TalbevelStudentQRCodeScreen() {
        // Required empty public constructor
    }

    public static TalbevelStudentQRCodeScreen newInstance(String param1, Bundle extras) {
        TalbevelStudentQRCodeScreen fragment = new TalbevelStudentQRCodeScreen();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", extras);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // The shared toolbar is fetched at attach time, and onResume changes views inside it.
        toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fragmentName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            // Without a nested "parameters" bundle the whole arguments bundle is used, so bundle
            // is non-null whenever arguments exist.
            if (bundle == null) {
                bundle = getArguments();
            }

        }

        initContext(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.talbevel_qr_code_student, container, false);

        imgResult = (ImageView) v.findViewById(R.id.img_result);
        loader = (ProgressBar) v.findViewById(R.id.progress);
        studentName = (TextView) v.findViewById(R.id.studentName);

        // The views are looked up first because generateImage and its callbacks use imgResult,
        // loader and studentName.
        generateImage();
        return v;
    }

    private void alert(String msg) {
        new AlertDialog.Builder(context)
                .setTitle("QRCode Generator")
                .setMessage(msg)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    private void generateImage() {

        // Showing the loader also clears any previous image before the new one is built.
        showLoadingVisible(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final int smallestDimension = imgResult.getMeasuredWidth();

                // The hints ask for UTF-8 text encoding and a one-module quiet zone around the
                // code.
                EnumMap<EncodeHintType, Object> enc = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                enc.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                enc.put(EncodeHintType.MARGIN, 1);
                MultiFormatWriter m = new MultiFormatWriter();

                try {
                    // Reading user data and encoding run off the UI thread; only the bitmap
                    // display goes back to it.
                    UserEntity userEntity = new UserEntity(context);
                    ParticipantListDTO pdto = userEntity.getUserInfo();
                    setGlobalStudentName(pdto.getFirstName() + " " + pdto.getLastName());
                    // Encoding asks for 300 by 300 pixels, but the bitmap is then sized from the
                    // matrix actually returned, not from these numbers.
                    BitMatrix barcodeResult = m.encode(ApplicationUtil.getUserQRCode(pdto),
                            BarcodeFormat.QR_CODE,
                            300, 300,
                            enc);

                    int sH = barcodeResult.getHeight();
                    int sW = barcodeResult.getWidth();
                    qrImage = Bitmap.createBitmap(sW, sH, Bitmap.Config.RGB_565);
                    // i walks the x axis and ii the y axis; a set module becomes black and an
                    // unset one white, so a 300 by 300 matrix costs 90,000 setPixel calls, and
                    // RGB_565 suffices for two colours.
                    for (int i = 0; i < sW; i++) {
                        for (int ii = 0; ii < sH; ii++) {
                            qrImage.setPixel(i, ii, barcodeResult.get(i, ii) ? Color.BLACK : Color.WHITE);
                        }
                    }

                    // If the fragment has been detached by now, getActivity() returns null and the
                    // generic catch below only prints the exception.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            displayImage(qrImage);
                            hideLoading();
                        }
                    });

                }catch (WriterException e) {
                    e.printStackTrace();
                    final String msg = e.getMessage();
                    // The error text goes through imgResult.post so that the alert is built on the
                    // UI thread.
                    imgResult.post(new Runnable() {
                        public void run() {
                            alertMessage(msg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void reset() {
        showImage(null);
    }

    /**
     * Sets the name label on every call; a null image shows a transparent placeholder and drops
     * the stored bitmap.
     */
    private void showImage(Bitmap image) {

        studentName.setText(globalStudentName);

        if (image == null) {
            imgResult.setImageResource(android.R.color.transparent);
            qrImage = null;
        } else {
            imgResult.setImageBitmap(image);
        }
    }

    private void showLoadingVisible(boolean visible) {
        if (visible) {
            showImage(null);
        }

        // GONE rather than INVISIBLE, so the loader takes no layout space once hidden.
        loader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance is kept across configuration changes, so fields such as qrImage survive;
        // the view is still rebuilt, and onCreateView generates the code again.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        try{
            // Reports this screen to the host with the fixed values 182 and false.
            getSelected.getSelectedFragmentName(182, false);

            //we have to show top header text for this screen
            topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.titleText);
            topHeaderText.setVisibility(View.VISIBLE);
            topHeaderText.setText(context.getResources().getString(R.string.qr_code_scan));

            //Hide search icon
            searchIcon = (CustomAnimatedImageButton) toolbar.findViewById(R.id.search_icon);
            searchIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            // A missing toolbar or view is logged instead of stopping the resume.
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void hideLoading() {
        showLoadingVisible(false);
    }

    private void displayImage(final Bitmap img) {
        showImage(img);
    }

    private void alertMessage(final String msg) {
        alert(msg);
    }

    private void setGlobalStudentName (String name) {
        globalStudentName = name;
    }
}
