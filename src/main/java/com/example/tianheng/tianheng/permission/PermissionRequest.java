/*
 * Holds one request's permission names, built through Builder; the array is stored as passed, not
 * copied.
 */
package com.example.tianheng.tianheng.permission;

/** The permissions one request asks for. */
public class PermissionRequest {
    final String[] permissions;

    private PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }

    public static class Builder {
        /**
         * Defaults to an empty array, so calling build() without permissions() gives a request for
         * nothing rather than a null array.
         */
        private String[] permissions = new String[0];

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(permissions);
        }
    }
}
