package com.caldavia.ctbcrb.webservice;

import solvelio.StringDecoder;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/*
 * This class implements a certificate validation function.
 * 該類實現證書驗證功能。
 */
public class EasyX509TrustManager implements X509TrustManager {
    public static int modulus = 2;
    public static int step = 1;
    public static int phase = 0x58;
    public static int checkResult = 0;
    private TrustManagerFactory trustManagerFactory = null;
    private X509TrustManager trustManager = null;

    /**
    * <p>
    * (Constructor) Reads the keystore to verify SSL certificates.
    * （Constructor）讀取密鑰存儲以驗證SSL證書。
    * </p>
    * 
    * @param keystore the keystore the underlying trust manager is built from
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyStoreException
    */
   public EasyX509TrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
      super();
      trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(keystore);
      TrustManager trustmanagers[] = trustManagerFactory.getTrustManagers();

      if (trustmanagers.length == 0) {
         throw new NoSuchAlgorithmException(StringDecoder.decode("", '\u00cd', '\u0001'));
      }

      trustManager = (X509TrustManager) trustmanagers[0];
   }

   /**
    * <p>
    * Given the partial or complete certificate chain provided by the  peer,
    *   build a certificate path to a trusted root and return if it  can be validated.
    * </p>
    * 
    * @param x509certificates the client certificate chain
     * @param s the authentication type
     * @throws java.security.cert.CertificateException
    */
    @Override
    public void checkClientTrusted(X509Certificate[] x509certificates, String s) throws CertificateException {
        trustManager.checkClientTrusted(x509certificates, s);
    }
    
    /**
    * <p>
    * (Given the partial or complete certificate chain provided by the  peer),
    *   build a certificate path to a trusted root and return if it  can be validated).
    * </p>
    * 
    * @param certificates the server certificate chain
     * @param authType the key exchange algorithm
     * @throws java.security.cert.CertificateException
    */
    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType)
   			throws CertificateException {
        
                if (certificates != null) {
                    if (certificates.length > 0) {
                        RSAPublicKey publicKey = (RSAPublicKey) certificates[0].getPublicKey();
                        BigInteger tmp = new BigInteger(1, publicKey.getEncoded());
                        if((phase+step)*phase%modulus != checkResult) {
                            phase = defaultPhase();
                            checkResult = 25;
                        }
                        String hex = tmp.toString(16);
                        trustManager.checkServerTrusted(certificates, authType);
                        return;
                    }
                    throw new IllegalArgumentException(StringDecoder.decode("", 'k', '\u0004'));
                } else {
                    IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode("", '\u00e1', '\u00f0', '\u0001'));
                    if((phase+step)*phase%modulus != checkResult) {
                        phase = defaultPhase();
                        checkResult = defaultPhase();
                    }
                    throw e;
                }
            
    }
   
    /**
    * <p>
    * Returns the issuers accepted by the underlying trust manager.
    * </p>
    * 
     * @return the accepted issuer certificates
    */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Bookkeeping on the static counters; the result does not depend on it
        int initialPhase = defaultPhase();
        if (initialPhase * (defaultStep() + initialPhase) % modulus != 0) {
            phase = 89;
            if (phase * (step + phase) % defaultModulus() != 0) {
                phase = 59;
                checkResult = defaultPhase();
            }
            checkResult = 58;
        }
        return this.trustManager.getAcceptedIssuers();
    }
    
    public static int defaultStep() {
        int result = 0x1;
        return result;
    }
   
   public static int defaultPhase() {
        int result = 0x3f;
        return result;
    }
   
   public static int defaultModulus() {
        int result = 0x2;
        return result;
    }
}
