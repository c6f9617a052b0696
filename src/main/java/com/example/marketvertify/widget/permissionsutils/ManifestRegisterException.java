/*
 * An unchecked exception whose message names a permission missing from the manifest, or falls back
 * to a general message when none is given.
 */
package com.example.marketvertify.widget.permissionsutils;

/**
 * 在 Manifest 文件中没有注册的异常
 */
class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String permiss) {
        super((permiss == null ? "No permissions are registered in the manifest file" : permiss + ": " + "Permissions are not registered in the manifest file"));
    }
}
