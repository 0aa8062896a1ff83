/*
 * Tests the DigitSignUtils sign-and-verify round trip and its error handling, using keystore and
 * certificate files under src/test/resources. A signature from getSignInfo must verify only for
 * the same bytes and the matching certificate. Failures while signing (wrong password, missing
 * file, a keystore with no private key) and while verifying (missing certificate, a file that is
 * not a certificate, a malformed signature) must all surface as FundInfException.
 */
package com.calmeto.certificate;

import com.calmeto.exception.FundInfException;
import org.junit.Test;

import java.io.FileNotFoundException;
import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class DigitSignUtilsTest {

    // 【 keytool 默认生成的测试密钥 】
    private static final String pfx = "src/test/resources/me.p12";
    private static final String cert = "src/test/resources/me.cer";
    private static final String otherCert = "src/test/resources/other.cer";
    private static final String password = "secret123";
    private static final byte[] data = "00042|ab  |\r\n".getBytes();

    @Test
    public void signedDataVerifiesWithMatchingCertificateOnly() {
        byte[] sign = DigitSignUtils.getSignInfo(pfx, password, data);
        assertTrue(DigitSignUtils.verify(cert, data, sign));
        // Changing a single digit of the record must make verification return false rather than
        // throw.
        assertFalse(DigitSignUtils.verify(cert, "00043|ab  |\r\n".getBytes(), sign));
        // A certificate other than the signer's must also reject the genuine signature.
        assertFalse(DigitSignUtils.verify(otherCert, data, sign));
    }

    @Test
    public void signFailuresThrowFundInfException() {
        FundInfException e = assertThrows(FundInfException.class,
                () -> DigitSignUtils.getSignInfo(pfx, "wrong", data));
        // Loading a PKCS12 keystore with a wrong password fails with IOException, which is
        // expected to arrive wrapped as the cause.
        assertTrue(e.getCause() instanceof IOException);
        assertThrows(FundInfException.class, () -> DigitSignUtils.getSignInfo("missing.p12", password, data));
        // 只有证书、没有私钥的 PKCS12 文件
        assertThrows(FundInfException.class,
                () -> DigitSignUtils.getSignInfo("src/test/resources/certonly.p12", password, data));
    }

    @Test
    public void verifyFailuresThrowFundInfException() {
        FundInfException e = assertThrows(FundInfException.class,
                () -> DigitSignUtils.verify("missing.cer", data, new byte[256]));
        assertTrue(e.getCause() instanceof FileNotFoundException);
        // Passing the PKCS12 file where a certificate is expected must throw rather than return
        // false.
        assertThrows(FundInfException.class, () -> DigitSignUtils.verify(pfx, data, new byte[256]));
        // A 3-byte array is not a well-formed signature, so this case throws, unlike the tampered
        // data above, which only returns false.
        assertThrows(FundInfException.class, () -> DigitSignUtils.verify(cert, data, new byte[]{1, 2, 3}));
    }
}
