// Stand-in for the support library's FileProvider: hands on to androidx.
package android.support.v4.content;

public class FileProvider extends androidx.core.content.FileProvider {
}
