/*
 * Implements the media DRM callback used by the player. Provisioning requests are always forwarded
 * to the delegate. Key requests either go to the delegate or, in wrapped mode, are packed into a
 * JSON token, posted to the license URL over a connection that trusts only a bundled certificate,
 * and unpacked from a base64 "license" field. Failures of either kind become a LicenseException
 * tagged PROVISION or KEY, carried inside the MediaDrmCallbackException the interface allows. An
 * optional reporter receives each wrapped response body with its round-trip time.
 */
package com.ralronia.aegis.core.dash;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import com.ralronia.aegis.player.VdoInitParams;

import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import app.dispatch3.AegisUtils;
import drm.DrmInfo;
import app.error.ErrorMessages;
import res.RawResources;
import storage.ClearStorageCallback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseCallback implements MediaDrmCallback {
    public final Context context;
    /**
     * When true, every key request fails at once with KeysExpiredException, without any network or
     * delegate call.
     */
    public final boolean keysExpired;
    public final String licenseUrl;
    public final DrmInfo tokenFactory;
    /**
     * Selects the JSON-wrapped license path instead of plain delegation; the constructor requires
     * initParams and a non-empty licenseUrl when this is set.
     */
    public final boolean wrapped;
    public final VdoInitParams initParams;
    public final MediaDrmCallback delegate;
    public final ClearStorageCallback metricsReporter;
    /**
     * Null unless supplied through the OTP constructor; passed to AegisUtils.buildLicenseRequest
     * with each wrapped key request.
     */
    public String token;

    public LicenseCallback(Context context,
                           boolean keysExpired,
                           boolean wrapped,
                           VdoInitParams params,
                           DrmInfo tokenFactory,
                           String licenseUrl,
                           HttpMediaDrmCallback delegate,
                           ClearStorageCallback reporter) {
        this.token = null;
        // Wrapped mode needs params and a URL for every key request, so a missing one is rejected
        // here at construction.
        if (wrapped && (params == null || AegisUtils.isNullOrEmpty(licenseUrl))) {
            throw new IllegalArgumentException("invalid wrapped params");
        } else {
            this.context = context;
            this.keysExpired = keysExpired;
            this.licenseUrl = licenseUrl;
            this.wrapped = wrapped;
            this.initParams = params;
            this.tokenFactory = tokenFactory;
            this.delegate = delegate;
            this.metricsReporter = reporter;
        }
    }

    /**
     * OTP variant: it is always wrapped and never expired, and it stores the OTP string as the
     * token after the main constructor has reset the token to null.
     */
    public LicenseCallback(Context context,
                           VdoInitParams params,
                           DrmInfo tokenHandler,
                           String licenseUrl,
                           HttpMediaDrmCallback internalCallback,
                           ClearStorageCallback callback,
                           String otpToken) {
        this((context),
                false,
                true,
                (params),
                (tokenHandler),
                (licenseUrl),
                (internalCallback),
                (callback));

        this.token = otpToken;
    }

    /**
     * Wraps any exception in a MediaDrmCallbackException with an empty GET DataSpec on Uri.EMPTY,
     * no response headers and zero bytes loaded, so only the cause carries meaning.
     */
    public static MediaDrmCallbackException toDrmException(Exception original) {
        Map headers = Collections.emptyMap();
        Uri uri = Uri.EMPTY;
        Assertions.checkNotNull(uri, "The uri must be set.");
        DataSpec spec = new DataSpec.Builder().setUri(uri).setHttpMethod(DataSpec.HTTP_METHOD_GET)
                .setHttpRequestHeaders(headers).build();
        Map responseHeaders = new HashMap();
        return new MediaDrmCallbackException(spec, uri, responseHeaders, 0L, original);
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        try {
            return this.delegate.executeProvisionRequest(uuid, request);
        } catch (MediaDrmCallbackException mediaException) {
            // Keeps the delegate's DataSpec, redirect URI, headers and byte count, and swaps only
            // the cause for a PROVISION LicenseException.
            LicenseException licenseEx = new LicenseException(ErrorType.PROVISION, mediaException);
            throw new MediaDrmCallbackException(mediaException.dataSpec, mediaException.uriAfterRedirects, mediaException.responseHeaders, mediaException.bytesLoaded, licenseEx);
        } catch (Exception ex) {
            // Other failures have no request details, so toDrmException supplies empty ones.
            throw toDrmException(new LicenseException(ErrorType.PROVISION, ex));
        }
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest spec) throws MediaDrmCallbackException {
        // Checked before anything else, so an expired callback never contacts the delegate or the
        // server.
        if (this.keysExpired) {
            throw toDrmException(new KeysExpiredException());
        } else {
            try {
                if (!this.wrapped) {
                    return this.delegate.executeKeyRequest(uuid, spec);
                } else {
                    // The request body is a one-field object {"token": ...} whose value is built
                    // from the context, init params, OTP token, token factory and the DRM key
                    // request bytes.
                    JSONObject requestObj = new JSONObject();
                    requestObj.put("token", AegisUtils.buildLicenseRequest(this.context, this.initParams, this.token, this.tokenFactory, spec.getData()));
                    String payload = requestObj.toString();

                    // The timing covers only the HTTP post, not request building or response
                    // parsing.
                    long startTime = System.currentTimeMillis();
                    String responseBody = this.postLicenseRequest(payload);
                    long duration = System.currentTimeMillis() - startTime;

                    // The reporter sees the raw body before parsing, so it is called even when the
                    // body later fails to parse or lacks a license field.
                    ClearStorageCallback reporter = this.metricsReporter;
                    if (reporter != null) {
                        reporter.onLicenseResponse(duration, responseBody);
                    }

                    JSONObject licenseEnvelope = new JSONObject(responseBody);
                    // getString throws JSONException when the field is missing, and the catch
                    // below turns that into a KEY failure.
                    String encodedLicense = licenseEnvelope.getString("license");

                    // Flag 2 is Base64.NO_WRAP; the decoded bytes are handed back to the DRM
                    // session as the license response.
                    return Base64.decode(encodedLicense, 2);
                }
            } catch (LicenseException licenseException) {
                // LicenseException extends IOException, so this catch must precede the one below;
                // server errors thrown by postLicenseRequest keep their codes and status here.
                throw toDrmException(licenseException);
            } catch (IOException | JSONException | CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException sslError) {
                // SSLHandshakeException is an IOException, so a certificate mismatch lands here
                // and uses the SSL constructor, which leaves unrecoverable false; every other
                // error gets the general constructor, where code -1 makes unrecoverable true.
                LicenseException licenseException = sslError instanceof SSLHandshakeException ? new LicenseException(
                        ErrorType.KEY, (SSLHandshakeException)sslError) :
                        new LicenseException(ErrorType.KEY, (Exception)sslError);
                throw toDrmException(licenseException);
            }
        }
    }

    // Posts the request over TLS, trusting only the certificate bundled as a raw resource
    public final String postLicenseRequest(String requestBody) throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        int[] resourceIds = new int[] { RawResources.certificate };
        // The raw resource is read as a keystore of the platform default type, so it must be
        // stored in that keystore format.
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        InputStream certStream = this.context.getResources().openRawResource(resourceIds[0]);
        trustStore.load(certStream, "KEYSTORE_PASSWORD".toCharArray());

        TrustManagerFactory trustFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A trust manager built from this store accepts only server chains that lead to entries in
        // it; system CAs are not consulted.
        trustFactory.init(trustStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so the client presents no certificate of its own.
        sslContext.init(null, trustFactory.getTrustManagers(), new SecureRandom());

        URL endpoint = new URL(this.licenseUrl);
        // The cast means the license URL must use https.
        HttpsURLConnection connection = (HttpsURLConnection) endpoint.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("vdo-sdk", "Aegis/1.26.8");
        connection.setSSLSocketFactory(sslContext.getSocketFactory());

        // The JSON body is written as UTF-8, and the stream is closed so that the request is
        // complete before the response is read.
        OutputStreamWriter outWriter = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
        outWriter.write(requestBody);
        outWriter.flush();
        outWriter.close();
        connection.connect();

        int statusCode = connection.getResponseCode();
        StringBuilder responseBuilder = new StringBuilder();
        InputStream responseStream;
        // Any 2xx status reads the normal stream and anything else reads the error stream, so a
        // failed response's body is still available for parsing below.
        if (String.valueOf(connection.getResponseCode()).startsWith("2")) {
            responseStream = new BufferedInputStream(connection.getInputStream());
        } else {
            responseStream = new BufferedInputStream(connection.getErrorStream());
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
        String line;
        // Lines are joined without separators, which leaves a JSON body intact.
        while ((line = reader.readLine()) != null) {
            responseBuilder.append(line);
        }
        responseStream.close();

        String responseBody = responseBuilder.toString();
        // Only exactly 200 counts as success; for example, 204 is read from the input stream but
        // still thrown as a KEY error with httpCode 204.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            return responseBody;
        } else {
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                // A 403 may carry a JSON body with optional code and message; a failure to parse
                // it is kept as the cause rather than thrown.
                Exception parseException = null;
                int vdoErrorCode = -1;
                String vdoErrorMessage = null;
                try {
                    JSONObject errorJson = new JSONObject(responseBody);
                    if (errorJson.has("code")) {
                        vdoErrorCode = errorJson.getInt("code");
                    }
                    if (errorJson.has("message")) {
                        vdoErrorMessage = errorJson.getString("message");
                    }
                    // Prefer the locally bundled message for a known error code
                    android.util.SparseArray codeToMessageMap = ErrorMessages.MESSAGES;
                    if (codeToMessageMap.indexOfKey(vdoErrorCode) >= 0) {
                        vdoErrorMessage = (String)codeToMessageMap.get(vdoErrorCode);
                    }
                } catch (JSONException | NullPointerException jsonError) {
                    parseException = jsonError;
                }

                // The resulting code decides recoverability: a server code of 0 or less, or a
                // missing code left at -1, marks the exception unrecoverable.
                throw new LicenseException(ErrorType.KEY, vdoErrorCode, vdoErrorMessage, HttpURLConnection.HTTP_FORBIDDEN, parseException);
            } else {
                // Other statuses carry only the HTTP code, with error code -1, so they are always
                // marked unrecoverable.
                throw new LicenseException(ErrorType.KEY, -1, null, statusCode, null);
            }
        }
    }
}
