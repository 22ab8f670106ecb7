/*
 * Tags a license failure as arising in device provisioning or in key acquisition.
 */
package com.ralronia.aegis.core.dash;

enum ErrorType {
    PROVISION, KEY
}
