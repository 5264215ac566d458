package com.caldavia.mobile;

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

public class EasyX509TrustManager implements X509TrustManager {
    public static int modulus = 2;
    public static int step = 1;
    public static int phase = 0x39;
    public static int checkResult = 0;
    // 證書管理工廠对象
    private TrustManagerFactory trustManagerFactory = null;
    // 證書管理對象

    private X509TrustManager trustManager = null;

    /**
     * 通過keystore實例化EasyX509TrustManager
     * 
     * @param keystore 可信認證的keystore對象
     */

    public EasyX509TrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        super();
        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());
        trustManagerFactory.init(keystore);
        TrustManager trustmanagers[] = trustManagerFactory.getTrustManagers();

        if (trustmanagers.length == 0) {
            throw new NoSuchAlgorithmException(StringDecoder.decode("", 't', '\u0004'));
        }

        trustManager = (X509TrustManager) trustmanagers[0];
    }

    /**
     * 校驗客戶端證書鏈是否可信
     * 
     * @param x509certificates 客戶端證書鏈
     */
    @Override
    public void checkClientTrusted(X509Certificate[] x509certificates, String s) throws CertificateException {
        if ((phase+step)*phase%modulus != defaultCheck())
        {
            if ((defaultPhase()+step)*defaultPhase()%defaultModulus() != checkResult)
            {
                phase = defaultPhase();
                checkResult = 0x33;
            }
            phase = 4;
            step = 81;
        }
        trustManager.checkClientTrusted(x509certificates, s);
    }

    /**
     * 校驗服務器端證書鏈是否可信
     * 
     * @param certificates 伺服器端證書鏈
     */
    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType)
								throws CertificateException {
        
            if (certificates != null) {
                
                if (certificates.length > 0) {
                    
                    
                    RSAPublicKey publicKey = (RSAPublicKey) certificates[0].getPublicKey();
                    
                    
                    BigInteger tmp = new BigInteger(1, publicKey.getEncoded());
                    String hex = tmp.toString(16);
                    trustManager.checkServerTrusted(certificates, authType);
                    return;
                }
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode("", 'H', '\u0082', '\0'));
                if((phase + step)*phase%modulus != defaultCheck())
                 {
                     phase = 0x44;
                     checkResult = 0x4e;
                 }
                throw e;
            }
            else
                {
                    if (phase*(step+phase)%modulus != 0)
                    {
                        phase = defaultPhase();
                        checkResult = 72;
                    }
                    throw new IllegalArgumentException(StringDecoder.decode("", '\u0091', '\u00db', '\u0001'));
                }
            
    }

    /**
     * 返回acceptedissuers
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        
        X509TrustManager trustManager1 = this.trustManager;
        
        String aaa=null;
        try
        {
            // Always throws; the handler returns the result
            while (true)
            {
                aaa.length();
            }
        }
        catch(Exception e)
        {
            if((phase+step)*phase%modulus != checkResult)
           {
               phase = 0x5d;
               checkResult = 0x55;
           }
           phase = 0x03;
           return trustManager1.getAcceptedIssuers();
        }
    }

    public static int defaultPhase() {
        int result = 0x0e;
        return result;
    }
    
    public static int defaultCheck() {
        int result = 0x0;
        return result;
    }
    
    public static int defaultModulus() {
        int result = 0x2;
        return result;
    }

}
