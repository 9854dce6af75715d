// Stand-in for the marshmallow permission helper library (not served here): the answers to
// ActivityManagePermission.askCompactPermissions.
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
