// Stand-in for androidx ActivityResultCallback.
package result;

public interface ResultCallback {
    void onRequestPermissionsResult(Object result);
}
