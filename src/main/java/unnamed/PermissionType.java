/*
 * Three permission levels: publish, read, or none.
 */
package unnamed;

enum PermissionType {
    PUBLISH,
    READ,
    NONE;
}
