package kr.co.evvitia.license;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kr.co.evvitia.cert.VwCertificate;
import kr.co.evvitia.comm.MessageTypes;
import kr.co.evvitia.common.VwCertificateException;

/**
 * Reads the stored licence certificate ("verification.txt" in the licence directory) and fetches a
 * new one from the verification server for a CD key. Paths are joined with no separator, as in
 * CVoiceText.vtIsLicenseExist, so the directory must end with one.
 */
public class CheckLicenseCertification {
	private static final String LICENSE_FILE = "verification.txt";

	/**
	 * Returns the certificate stored under path, or throws VwCertificateException when it is
	 * missing (-103), empty (-104) or unreadable (-55).
	 */
	public static byte[] getCertLicense(String path) throws VwCertificateException {
		if (path == null) {
			throw new VwCertificateException(VwCertificateException.ERROR_CODE_COMM_156, VwCertificateException.ERROR_MSG_COMM_156);
		}
		File file = new File(path + LICENSE_FILE);
		if (!file.isFile()) {
			throw new VwCertificateException(VwCertificateException.ERROR_CODE_LICE_M103, VwCertificateException.ERROR_MSG_LICE_M103);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new FileInputStream(file)) {
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			throw new VwCertificateException(VwCertificateException.ERROR_CODE_LICE_M55, VwCertificateException.ERROR_MSG_LICE_M55);
		}
		if (out.size() == 0) {
			throw new VwCertificateException(VwCertificateException.ERROR_CODE_LICE_M104, VwCertificateException.ERROR_MSG_LICE_M104);
		}
		return out.toByteArray();
	}

	/**
	 * Requests the certificate for cdKey and this device's Android ID on a background thread and
	 * stores it under licensePath. Reports to handler: 102 on start, 103 when stored (licensed is
	 * then set), 101 with the error message on failure. Bad arguments throw at once.
	 */
	public static void startCertificationCheck(final Handler handler, final Context context, final String cdKey,
			final String licensePath) throws VwCertificateException {
		if (context == null) {
			throw new VwCertificateException(VwCertificateException.ERROR_CODE_LICE_M101, VwCertificateException.ERROR_MSG_LICE_M101);
		}
		if (handler == null || cdKey == null || licensePath == null) {
			throw new VwCertificateException(VwCertificateException.ERROR_CODE_COMM_156, VwCertificateException.ERROR_MSG_COMM_156);
		}
		final String hostId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (hostId == null || hostId.length() == 0) {
			throw new VwCertificateException(VwCertificateException.ERROR_CODE_LICE_M300, VwCertificateException.ERROR_MSG_LICE_M300);
		}

		handler.sendEmptyMessage(MessageTypes.MESSAGE_LICENSE_DOWNLOAD_START);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String license = VwCertificate.getLicense(cdKey, hostId);
					if (license == null || license.length() == 0) {
						throw new VwCertificateException(VwCertificateException.ERROR_CODE_LICE_M104, VwCertificateException.ERROR_MSG_LICE_M104);
					}
					try (OutputStream out = new FileOutputStream(licensePath + LICENSE_FILE)) {
						out.write(license.getBytes());
					} catch (IOException e) {
						throw new VwCertificateException(VwCertificateException.ERROR_CODE_LICE_M108, VwCertificateException.ERROR_MSG_LICE_M108);
					}
					VTLicenseConfig.setLicensed(context, true);
					handler.sendEmptyMessage(MessageTypes.MESSAGE_LICENSE_DOWNLOAD_END);
				} catch (VwCertificateException e) {
					handler.sendMessage(handler.obtainMessage(MessageTypes.MESSAGE_LICENSE_ERROR, e.errorMessage));
				}
			}
		}).start();
	}
}
