// Stand-in for the support library's ActivityCompat: hands on to androidx.
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {}
}
