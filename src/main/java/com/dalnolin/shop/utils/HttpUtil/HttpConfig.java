/*
 * Shared network constants: the API base URL, a timeout value, and the RSA public key that Rsa
 * loads on every encrypt and decrypt call.
 */
package com.dalnolin.shop.utils.HttpUtil;

public class HttpConfig {
    /**
     * Not final, so it can be reassigned at runtime; DownLoadUtil appends the update path to it.
     */
    public static String BASE_URL = "https://api.shop.example/";
    public static final long HTTP_TIME = 20;
    /**
     * Base64 text of an X.509-encoded public key, split across lines with embedded newlines.
     */
    public static final String RSA_PUBLICE="MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAvF5p84FCcNfAD9VmQ93I\n" +
            "Za9XnyWtYmGor5CVA3MKr4+soQ1W1AxQ7WAS3xabalGKSpbHV4r/Vc+gLbUrUE1L\n" +
            "nrTxQInq1BWgQkxlmSa4VJx5SYIfyTnSp73WkFWYYgtR7TP+4yelVeCmTCOh5xXO\n" +
            "e30Rs67IX2wt1BSWOPNdg6TnddUpmnZ0so3mZ/kkUEIAkGlPVfHVZhzckuGB9sui\n" +
            "bf/PsJBVy34TqbLxRy1JWj4W08YeCcXnS9UD1wmKnh1v5OOLnc+AvhUz+hpfZ23B\n" +
            "7PVrO519CMftXVgdeBD0CdA+dlllmrN7IGRVgxqgcO2pBXrCnkDEKtt5XTnxKtuF\n" +
            "1IS0vzlNPGkcEherPkCxV+d/p0JMU/yBTHLkKr2oRPdqAfPnVOKW2k8tAoQPRkEV\n" +
            "Q1janzntRC6V2sSmsqu1OWMW6GGlbopIvXwKGr31JRtUzbnrp0Pt8sIXMYTTFfJI\n" +
            "Li3A7OFm5gkVGJ+TGe0GbH63v2DsiN1k9W53wqbBbl3LWf1oOqmihaS1XLUvlOY4\n" +
            "YUBz2QmH8snsjeGhdU+rMMfSmBxermjpWvICyOZm/aO9XETLCAm3n8/SGQ8F63sT\n" +
            "aVijlwICmkPMr4qu5lctNJrVXmpDSjMVCLqi71qliBRu/7YwvAbOt+05ceWgjQur\n" +
            "tgXCuuE3SMRGDF/scnE+jyMCAwEAAQ==";
}
