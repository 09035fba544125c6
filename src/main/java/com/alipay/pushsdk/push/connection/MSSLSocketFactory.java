/*
 * Builds a TLS SSLSocketFactory whose trust rests only on one X.509 certificate read from the app
 * asset "mpsTls.cert". A null context or an asset that cannot be opened yields null instead of an
 * exception. Errors while parsing the certificate or building the key store or context propagate
 * as the declared checked exceptions. No key managers are supplied, so no client certificate is
 * presented, and each call builds a new context.
 */
package com.alipay.pushsdk.push.connection;

import android.content.Context;

import com.alipay.mobile.common.transport.utils.LogCatUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 获取当前应用的SSLSocketFactory
 * 
 */
public class MSSLSocketFactory {
	public static final String TAG = "MSSLSocketFactory";
	public static final String cert_file = "mpsTls.cert"; 
	public static SSLSocketFactory getSSLSocketFactory(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		if(null == context) {
			LogCatUtil.debug(TAG, "get sslSocketFactory with out context!");
			return null;
		}
		
		InputStream inputStream = null;
		try {
			// An open failure is only printed, which leaves the stream null and leads to the null
			// return below.
			inputStream = context.getResources().getAssets().open(cert_file);	
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(null == inputStream) {
			LogCatUtil.debug(TAG, "mpsTls.cert may be null or not set!");
			return null;
		}
		
		CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
		Certificate cer;
		try {
			cer = cerFactory.generateCertificate(inputStream); 	//添加证书文件
		} finally {
			// Closes the asset stream even when generateCertificate throws CertificateException.
			inputStream.close();
		}
		
		String keyStoreType = KeyStore.getDefaultType();
		KeyStore kStore = KeyStore.getInstance(keyStoreType);
		// load(null, null) creates an empty in-memory key store, which must happen before
		// setCertificateEntry; the certificate stored under alias "ca" is its only entry.
		kStore.load(null, null);
		kStore.setCertificateEntry("ca", cer);
		
		String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
		// Trust managers built from this key store check server chains against that single
		// certificate rather than the platform's default CA set.
		tmf.init(kStore);
		
		SSLContext sslContext = SSLContext.getInstance("TLS");
		KeyManager[] keyManagers = null;
		TrustManager[] trustManagers = tmf.getTrustManagers();
		SecureRandom secureRandom = new SecureRandom();
		// Null key managers mean no client certificate; a fresh SecureRandom seeds the handshake.
		sslContext.init(keyManagers, trustManagers, secureRandom);
		return sslContext.getSocketFactory();
	}
}
