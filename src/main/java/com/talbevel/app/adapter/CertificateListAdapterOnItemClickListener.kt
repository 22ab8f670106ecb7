/*
 * Does nothing when a certificate list item is clicked, ignoring both the certificate entry and
 * its position.
 */
package com.talbevel.app.adapter

import com.talbevel.app.bean.CertificateListDTOSeriliazed

internal object CertificateListAdapterOnItemClickListener: (CertificateListDTOSeriliazed, Int) -> Unit {
    override operator fun invoke(data: CertificateListDTOSeriliazed, position: Int){
    }
}
