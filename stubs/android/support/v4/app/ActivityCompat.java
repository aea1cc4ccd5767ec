package android.support.v4.app;

/** Stand-in for the support library's ActivityCompat: the callback type alone. */
public class ActivityCompat {
	public interface OnRequestPermissionsResultCallback {
		void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}
}
