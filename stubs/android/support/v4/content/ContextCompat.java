// Stand-in for the support library's ContextCompat: hands on to androidx.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {}
}
