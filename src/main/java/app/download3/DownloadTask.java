/*
 * Downloads one URL into a temporary file on a background thread, resuming from that file's
 * current length when a partial copy exists, and renames it to the output file once a run
 * succeeds. download() picks a fresh or a ranged request, checks free storage, then copies the
 * body in 8192-byte chunks through ProgressFile, whose writes feed publishProgress.
 * onProgressUpdate turns byte counts into percent and speed on the UI thread. onPostExecute either
 * renames the file and calls finishDownload or calls errorDownload. context, url, outputFile,
 * tempFile and totalSize are all dereferenced by download(), so they must be set before execute().
 */
package app.download3;

import app.sync.TlsSocketFactory2;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talbevel.app.error.FileAlreadyExistException;
import com.talbevel.app.error.NoMemoryException;
import com.talbevel.app.interfaces.ResumeDownloadTaskListener;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.StorageUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ssl.SSLSocketFactory;

public final class DownloadTask extends AsyncTask<Void, Long, Long> {

	public Context context;

	public String url;

	/**
	 * downloadedBytes counts only this run's bytes, excluding startOffset; speed is bytes per
	 * millisecond, derived in onProgressUpdate and read back by the stall check in download().
	 */
	public long downloadedBytes, progressPercent, speed, startTime, elapsedTime; // startTime and elapsedTime in milliseconds

	public File outputFile;

	public File tempFile;

	/**
	 * Length of the temporary file when a ranged request is made; stays 0 for a fresh download and
	 * is added to this run's bytes for percent and completeness.
	 */
	public long startOffset;

	/**
	 * Expected full size in bytes; -1 skips the completeness check in download() and makes the
	 * two-value progress call report an error.
	 */
	public long totalSize;

	public ResumeDownloadTaskListener listener;

	/**
	 * Set by doInBackground from whatever download() threw; onPostExecute treats a non-null value
	 * as failure.
	 */
	public Exception error;

	public InputStream inputStream;

	public ProgressFile outputStream;

	/**
	 * Set by onCancelled and read by the copy loop and onPostExecute.
	 */
	public boolean cancelled;

	public HttpURLConnection httpConnection;

	public HttpsURLConnection httpsConnection;

	/**
	 * Returns bytes written in this run, or -1 when either stream is null; a blocked network, a
	 * finished file, low storage, a stall or a short transfer throw instead.
	 */
	public final long download() throws NetworkErrorException, FileAlreadyExistException, NoMemoryException, IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
		Log.v("DownloadTask", "totalSize: " + totalSize);

		if (!ApplicationUtil.isNetworkAvailable(context)) {
			throw new NetworkErrorException("Network blocked.");
		}

		URL downloadURL = new URL(url);

		// A matching length is taken as a finished earlier download; only the size is compared.
		if (outputFile.exists() && totalSize == outputFile.length()) {
			Log.v(null, "Output file already exists. Skipping download.");
			throw new FileAlreadyExistException("File already exists. Skipping download.");
		}

		// A partial temp file means resume: e.g. 3000 of 10000 bytes on disk sends "Range:
		// bytes=3000-". Any earlier connection of the same kind is disconnected first so the field
		// holds only the new one.
		if (tempFile.exists() && tempFile.length() != totalSize) {
			if (ApplicationConstantBase.SITE_URL_IS_HTTPS && url.contains("https")) {
				if (httpsConnection != null) {
					httpsConnection.disconnect();
					httpsConnection = null;
				}

				KeyStore localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				localTrustStore.load(null, null);

				TlsSocketFactory2 socketFactory = new TlsSocketFactory2(localTrustStore);
				socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

				httpsConnection = (HttpsURLConnection) downloadURL.openConnection();
				httpsConnection.setRequestProperty("Range", "bytes=" + tempFile.length() + "-");
				httpsConnection.setSSLSocketFactory(socketFactory.sslContext.getSocketFactory());
				httpsConnection.setRequestProperty("Connection", "Close");
				httpsConnection.setRequestMethod("GET");
				httpsConnection.setDoInput(true);
				httpsConnection.setDoOutput(false);
				httpsConnection.connect();
			}
			else {
				if (httpConnection != null) {
					httpConnection.disconnect();
					httpConnection = null;
				}

				httpConnection = (HttpURLConnection) downloadURL.openConnection();
				httpConnection.setRequestProperty("Connection", "Close");
				httpConnection.setRequestMethod("GET");
				httpConnection.setDoInput(true);
				httpConnection.setDoOutput(false);
				httpConnection.setRequestProperty("Range", "bytes=" + tempFile.length() + "-");
				httpConnection.connect();
			}
			// Recorded so progress and the completion check include the bytes already on disk.
			startOffset = tempFile.length();
		}
		else if (tempFile.exists() && tempFile.length() == totalSize) {
			throw new FileAlreadyExistException("File already exists. Skipping download.");
		}
		else if (ApplicationConstantBase.SITE_URL_IS_HTTPS && url.contains("https")) {
			KeyStore localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			localTrustStore.load(null, null);

			TlsSocketFactory2 socketFactory = new TlsSocketFactory2(localTrustStore);
			socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

			httpsConnection = (HttpsURLConnection) downloadURL.openConnection();
			httpsConnection.setSSLSocketFactory(socketFactory.sslContext.getSocketFactory());
			httpsConnection.setRequestProperty("Connection", "Close");
			httpsConnection.setRequestMethod("GET");
			httpsConnection.setDoInput(true);
			httpsConnection.setDoOutput(false);
			httpsConnection.connect();

			// Reading the code and content type makes the connection wait for the response headers
			// before the body stream is taken; the values are discarded.
			httpsConnection.getResponseCode();
			httpsConnection.getContentType();
		}
		else {
			httpConnection = (HttpURLConnection) downloadURL.openConnection();
			httpConnection.setRequestProperty("Connection", "Close");
			httpConnection.setRequestMethod("GET");
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(false);
			httpConnection.connect();

			httpConnection.getResponseCode();
			httpConnection.getContentType();
		}

		// Repeats the scheme test used to choose the connection, so the body is read from
		// whichever connection was opened above.
		if (ApplicationConstantBase.SITE_URL_IS_HTTPS && url.contains("https")) {
			inputStream = httpsConnection.getInputStream();
		}
		else {
			inputStream = httpConnection.getInputStream();
		}

		Log.v("DownloadTask", "File is not complete, download now.");
		Log.v("DownloadTask", "File length:" + tempFile.length() + " totalSize:" + totalSize);

		// Only the missing bytes must fit, e.g. 10000 total with 3000 on disk needs 7000; that
		// count is compared directly with the StorageUtils value.
		long storage = StorageUtils.getAvailableStorage();
		Log.i(null, "storage:" + storage + " totalSize:" + totalSize);
		long mb_available = storage;

		if ((totalSize - tempFile.length()) > mb_available) {
			throw new NoMemoryException("SD card no memory.");
		}

		// Opens tempFile read-write, creating it if absent; each write reports the running count.
		outputStream = new ProgressFile(this, tempFile);

		// The two-value form carries totalSize to onProgressUpdate instead of a byte count.
		publishProgress(0L, totalSize);

		InputStream input = inputStream;
		ProgressFile output = outputStream;

		long total = -1;

		if (input != null && output != null) {
			byte[] buffer = new byte[8192];

			BufferedInputStream in = new BufferedInputStream(input, 8192);

			Log.v("DownloadTask", "length" + output.length());
			try {
				// Appending after the existing bytes matches the offset requested in the Range
				// header.
				output.seek(output.length());
				total = 0;
				long lastRead = -1;
				int count;
				// cancelled is checked before each read, so a cancel stops at a chunk boundary and
				// leaves the partial temp file for a later resume.
				while (!cancelled && (count = in.read(buffer, 0, 8192)) != -1) {
					output.write(buffer, 0, count);

					total += count;

					if (!ApplicationUtil.isNetworkAvailable(context)) {
						throw new NetworkErrorException("Network blocked.");
					}

					// Fail when no speed has been measured for 50 seconds
					if (speed == 0) {
						// lastRead marks when speed was first seen at zero and resets to -1
						// whenever speed is non-zero, so only an unbroken zero span over 50000 ms
						// throws. Since speed is integer bytes per millisecond, 5000 bytes in 6000
						// ms already counts as zero.
						if (lastRead > 0) {
							if (System.currentTimeMillis() - lastRead > 50 * 1000) {
								throw new ConnectTimeoutException("connection time out.");
							}
						}
						else {
							lastRead = System.currentTimeMillis();
						}
					}
					else {
						lastRead = -1;
					}
				}
			}
			finally {
				// Runs whether the loop ended normally or threw, releasing the connection and all
				// three streams.
				if (ApplicationConstantBase.SITE_URL_IS_HTTPS && url.contains("https")) {
					if (httpsConnection != null) {
						httpsConnection.disconnect();
					}
				}
				else if (httpConnection != null) {
					httpConnection.disconnect();
				}

				output.close();
				in.close();
				input.close();
			}
		}

		// Complete when startOffset plus this run equals totalSize, e.g. 3000 + 7000 = 10000;
		// skipped when the size is unknown or the run was cancelled.
		if (startOffset + total != totalSize && totalSize != -1 && !cancelled) {
			throw new IOException("Download incomplete: " + total + " != " + totalSize);
		}

		Log.v("DownloadTask", "Download completed successfully.");
		return total;
	}

	/**
	 * Each checked exception from download() is stored in error and -1 is returned; unchecked
	 * exceptions are not caught here.
	 */
	@Override
	public final Long doInBackground(Void... params) {
		try {
			return download();
		}
		catch (NetworkErrorException e) {
			error = e;
		}
		catch (FileAlreadyExistException e) {
			error = e;
		}
		catch (NoMemoryException e) {
			error = e;
		}
		catch (IOException e) {
			error = e;
		}
		catch (KeyManagementException e) {
			error = e;
		}
		catch (NoSuchAlgorithmException e) {
			error = e;
		}
		catch (KeyStoreException e) {
			error = e;
		}
		catch (CertificateException e) {
			error = e;
		}
		catch (UnrecoverableKeyException e) {
			error = e;
		}
		finally {
			// Disconnects again for failures thrown before download() reached its own finally
			// block.
			if (ApplicationConstantBase.SITE_URL_IS_HTTPS && url.contains("https")) {
				if (httpsConnection != null) {
					httpsConnection.disconnect();
				}
			}
			else if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		return (long) -1;
	}

	@Override
	public final void onPreExecute() {
		// Runs on the UI thread before background work; elapsedTime is measured from here, so it
		// includes connection setup.
		this.startTime = System.currentTimeMillis();

		if (listener != null) {
			listener.preDownload(DownloadTask.this);
		}
	}

	@Override
	public final void onCancelled() {
		super.onCancelled();

		cancelled = true;
	}

	@Override
	public final void onProgressUpdate(Long... values) {
		// The two-value call from download() updates totalSize; single-value calls from
		// ProgressFile carry bytes written so far.
		if (values.length > 1) {
			totalSize = values[1];
			if (totalSize == -1) {
				if (listener != null) {
					listener.errorDownload(DownloadTask.this, error);
				}
			}
		}
		else {
			elapsedTime = System.currentTimeMillis() - this.startTime;
			downloadedBytes = (long) values[0];
			// e.g. startOffset 3000, downloadedBytes 2000, totalSize 10000 gives 50 percent; 2000
			// bytes over 4000 ms gives speed 0 by integer division.
			progressPercent = (startOffset + downloadedBytes) * 100 / totalSize;
			speed = this.downloadedBytes / elapsedTime;

			if (listener != null) {
				listener.updateProcess(DownloadTask.this);
			}
		}
	}

	@Override
	public final void onPostExecute(Long result) {
		// result -1 covers both thrown errors and null streams, so the listener may receive a null
		// error.
		if (result == -1 || cancelled || error != null) {
			if (error != null) {
				Log.v("DownloadTask", "Download failed." + error.getMessage());
			}
			if (listener != null) {
				listener.errorDownload(DownloadTask.this, error);
			}
		}
		else {
			// Only a run with no error and no cancel moves the temp file to outputFile.
			tempFile.renameTo(outputFile);
			if (listener != null) {
				listener.finishDownload(DownloadTask.this);
			}
		}
	}

	// Lets ProgressFile report written bytes through the protected publishProgress
	public void publishWriteProgress(long bytesWritten) {
		publishProgress(bytesWritten);
	}
}
