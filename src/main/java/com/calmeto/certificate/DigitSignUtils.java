/*
 * Produces and checks SHA1withRSA signatures over raw byte arrays, using key material read from
 * files. getSignInfo takes the first entry of a PKCS12 keystore through getPrivate and signs with
 * its private key. verify reads a certificate through getCertificate and checks a signature
 * against its public key. Each call opens and parses its file again, so calls share only the
 * constant names. Every failure, checked or runtime, reaches the caller as an unchecked
 * FundInfException whose cause is the original exception.
 */
package com.calmeto.certificate;

import com.calmeto.exception.FundInfException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class DigitSignUtils {
    
    private static final String certType = "x.509";
    /**
     * Keystore format that getPrivate asks for, so the key file must be a PKCS12 store, such as a
     * .pfx, that opens with the given password.
     */
    private static final String privateType = "PKCS12";
    /**
     * Used both when signing and when verifying.
     */
    private static final String arithmetic = "SHA1withRSA";

    // 【 获取证书 】
    private static Certificate getCertificate(String certPath) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance(certType);
            try (FileInputStream in = new FileInputStream(certPath)) {
                return certificateFactory.generateCertificate(in);
            }
        } catch (CertificateException e) {
            throw new FundInfException("CertificateException", e);
        } catch (FileNotFoundException e) {
            throw new FundInfException("FileNotFoundException", e);
        } catch (IOException e) {
            throw new FundInfException("IOException", e);
        } catch (Exception e) {
            throw new FundInfException("Exception", e);
        }
    }

    // 【 验签 】
    public static boolean verify(String certPath, byte[] data, byte[] sign) {
        try {
            // The cast throws ClassCastException when the file holds a certificate that is not
            // X.509, and the final catch wraps it as Exception.
            X509Certificate cert = (X509Certificate) getCertificate(certPath);
            // The same algorithm getSignInfo signs with, not the one that signed the certificate.
            Signature signature = Signature.getInstance(arithmetic);
            signature.initVerify(cert);
            signature.update(data);
            return signature.verify(sign);
        } catch (FundInfException e) {
            throw e;
        } catch (InvalidKeyException e) {
            throw new FundInfException("InvalidKeyException: ", e);
        } catch (NoSuchAlgorithmException e) {
            throw new FundInfException("NoSuchAlgorithmException: ", e);
        } catch (SignatureException e) {
            throw new FundInfException("SignatureException: ", e);
        } catch(Exception e){
            throw new FundInfException("Exception: ", e);
         }
    }

    //【 获取私钥 】
    private static PrivateKey getPrivate(String keyStorePath, String password) {
        try {
            KeyStore ks = KeyStore.getInstance(privateType);
            try (FileInputStream is = new FileInputStream(keyStorePath)) {
                // The same password opens the store and then recovers the key, so it must be right
                // for both. A null password throws NullPointerException, which is wrapped as
                // Exception.
                ks.load(is, password.toCharArray());
            }
            Enumeration<String> aliases = ks.aliases();
            // Only the first alias is looked at. An empty store makes nextElement throw
            // NoSuchElementException. A first entry that holds only a certificate reaches the "No
            // key" exception. Both are wrapped as Exception.
            String alias = aliases.nextElement();
            if (ks.isKeyEntry(alias)) {
                PrivateKey privateKey = (PrivateKey) ks.getKey(alias, password.toCharArray());
                return privateKey;
            } else {
                throw new Exception("No key is found in pfx file");
            }
        } catch (UnrecoverableKeyException e) {
            throw new FundInfException("UnrecoverableKeyException: ", e);
        } catch (KeyStoreException e) {
            throw new FundInfException("KeyStoreException: ", e);
        } catch (FileNotFoundException e) {
            throw new FundInfException("FileNotFoundException: ", e);
        } catch (NoSuchAlgorithmException e) {
            throw new FundInfException("NoSuchAlgorithmException: ", e);
        } catch (CertificateException e) {
            throw new FundInfException("CertificateException: ", e);
        } catch (IOException e) {
            throw new FundInfException("IOException: ", e);
        } catch (Exception e) {
            throw new FundInfException("Exception: ", e);
        }
    }

    // 【 获取签名】
    public static byte[] getSignInfo(String privatePath, String password, byte[] data) {
        try {
            PrivateKey pkey = getPrivate(privatePath, password);
            Signature sign = Signature.getInstance(arithmetic);
            sign.initSign(pkey);
            sign.update(data);            
            // Returns the raw signature bytes that verify takes as its sign argument, when verify
            // gets the same data and the certificate that matches this key.
            return sign.sign();
        } catch (FundInfException e) {
            throw e;
        } catch (InvalidKeyException e) {
            throw new FundInfException("InvalidKeyException: ", e);
        } catch (NoSuchAlgorithmException e) {
            throw new FundInfException("NoSuchAlgorithmException: ", e);
        } catch (SignatureException e) {
            throw new FundInfException("SignatureException: ", e);
        } catch (Exception e){
            throw new FundInfException("Exception: ", e);
        }
    }
}
