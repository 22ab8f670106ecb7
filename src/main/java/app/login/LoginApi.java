package app.login;

import android.content.Context;

import com.talbevel.app.bean.LoginDTO;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * The LMS login calls (LoginService), as ApplicationUtil.getWebServer hands them out.
 */
public interface LoginApi {

    LoginDTO loginStandard(LoginDTO login, Context context);

    LoginDTO loginByType(LoginDTO login, Context context, String loginType)
            throws UnsupportedEncodingException, JSONException;

    LoginDTO loginOffice365(LoginDTO login, Context context) throws UnsupportedEncodingException;
}
