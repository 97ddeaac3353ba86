/*
 * Keeps one AES key per installation and protects it with an RSA key pair held in the Android
 * keystore. getOrCreateKeyInfo is the entry point. It returns the in-memory KeyInfo when that copy
 * is complete. Otherwise it reads the JSON stored in default SharedPreferences and RSA-decrypts
 * the key, or, when asked, generates a 256-bit AES key, stores only its encrypted form and returns
 * the plain one. The RSA pair is created lazily on the first keystore lookup, and aesEncrypt uses
 * a Base64 AES key such as the one in KeyInfo.
 */
package com.sydatix.infinity.ble.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class Crypto {

	/**
	 * Set by getInstance on first use; the private constructor leaves getInstance as the way to
	 * get an object from outside this class.
	 */
	private static Crypto instance = null;
	private String logTag = "Crypto";
	private final String keyStoreProvider = "AndroidKeyStore";
	private final String keyAlgorithm = "RSA";
	private final String rsaTransformation = "RSA/ECB/PKCS1Padding";
	private final String charsetName = "UTF-8";
	/**
	 * Last KeyInfo built by getOrCreateKeyInfo. It is reused only while uuid, aesKey and
	 * encryptedKey are all non-empty, and clear does not reset it.
	 */
	private KeyInfo cachedKeyInfo = null;


	/**
	 * Serves both as the keystore alias of the RSA pair and as the SharedPreferences key of the
	 * stored JSON.
	 */
	private String keyAlias = "asymmetric_key_alias_com.sydatix.infinity.locker.sdk";

	/**
	 * Serialized with Gson for storage. The stored copy leaves out aesKey and has newlyCreated
	 * false, while the returned copy carries the plain Base64 AES key.
	 */
	public static class KeyInfo {
		public String uuid;
		public String uid;
		public String aesKey;
		public String encryptedKey;
		public boolean newlyCreated = false;

	}

	private void createKeyPair(Context context)
			throws NoSuchProviderException, NoSuchAlgorithmException,
			InvalidAlgorithmParameterException {
        Calendar start = new GregorianCalendar();
		Calendar end = new GregorianCalendar();
		// The self-signed certificate of the generated pair is valid for 25 years from now.
		end.add(Calendar.YEAR, 25);
		KeyPairGeneratorSpec kps = new KeyPairGeneratorSpec.Builder(context)
				.setAlias(keyAlias).setSubject(new X500Principal("CN=" + keyAlias))
				.setSerialNumber(BigInteger.valueOf(1337))
				.setStartDate(start.getTime()).setEndDate(end.getTime()).build();
		KeyPairGenerator kpg = KeyPairGenerator.getInstance(keyAlgorithm,
				keyStoreProvider);
		kpg.initialize(kps);
		kpg.generateKeyPair();
	}

	private String decryptRsa(Context context, String text) {
        try {
			KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(context);
			if(privateKeyEntry != null){
                PrivateKey privateKey = privateKeyEntry.getPrivateKey();
                Cipher output = Cipher.getInstance(rsaTransformation);
                output.init(Cipher.DECRYPT_MODE, privateKey);
                // Reads the decrypted stream one byte at a time into a list, then copies it to an
                // array. Any failure, including a missing key entry, yields null.
                CipherInputStream cipherInputStream = new CipherInputStream(
                        new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)), output);
                ArrayList<Byte> values = new ArrayList<>();
                int nextByte;
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte)nextByte);
                }
                byte[] bytes = new byte[values.size()];
                for(int i = 0; i < bytes.length; i++) {
                    bytes[i] = values.get(i);
                }

                return new String(bytes, 0, bytes.length, charsetName);
            }
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String encryptRsa(Context context, String text) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(context);
            if(privateKeyEntry != null){
                // Encryption needs only the public key, taken from the certificate of the private
                // key entry.
                PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
                Cipher input = Cipher.getInstance(rsaTransformation);
                input.init(Cipher.ENCRYPT_MODE, publicKey);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, input);
                cipherOutputStream.write(text.getBytes(charsetName));
                // Closing the stream finishes the cipher; without it the RSA block would not reach
                // outputStream.
                cipherOutputStream.close();
                byte[] vals = outputStream.toByteArray();
                // DEFAULT puts line breaks in the Base64 text, and decryptRsa decodes it with the
                // same flag.
                return Base64.encodeToString(vals, Base64.DEFAULT);
            }
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private byte[] generateAesKey(){
		try {
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			// 256 bits give a 32-byte key, which NO_WRAP Base64 turns into a 44-character string.
			keyGenerator.init(256);
			SecretKey secretKey = keyGenerator.generateKey();
			return secretKey.getEncoded();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("AES not supported", e);
		}
	}

	private String loadStoredInfo(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns an empty string when nothing is stored, which getOrCreateKeyInfo treats as
        // having no key yet.
        return sharedPreferences.getString(keyAlias, "");
	}

    public static Crypto getInstance() {
        if (instance == null) {
            instance = new Crypto();
        }
        return instance;
    }

    private KeyStore.PrivateKeyEntry getPrivateKeyEntry(Context context)
            throws KeyStoreException, CertificateException,
            NoSuchAlgorithmException, IOException, UnrecoverableEntryException {

		KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
		// load(null) opens the Android keystore, which takes no stream or password.
		keyStore.load(null);
		KeyStore.Entry entry = keyStore.getEntry(keyAlias, null);
		// On first use the pair is generated and the keystore reloaded so the new entry is found.
		// Keystore, certificate and I/O exceptions are not caught here and reach the callers'
		// catch blocks.
		if (entry == null) {

			try {
				createKeyPair(context);
				keyStore = KeyStore.getInstance(keyStoreProvider);
				keyStore.load(null);
				entry = keyStore.getEntry(keyAlias, null);

			} catch (NoSuchProviderException e) {
                e.getMessage();
				return null;
			} catch (InvalidAlgorithmParameterException e) {
                e.getMessage();

                return null;
			}
			if (entry == null){
				return null;
			}
		}
		// An entry of any other kind under the alias counts as missing.
		if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            return null;
		}
		return (KeyStore.PrivateKeyEntry) entry;
	}

	private SecretKey toSecretKey(String aesKey){
		// A decoded length that is not a valid AES size is rejected later by Cipher.init with
		// InvalidKeyException.
		byte [] encodedKey = Base64.decode(aesKey, Base64.NO_WRAP);
		return new SecretKeySpec(encodedKey,0, encodedKey.length, "AES");
	}


	private void saveStoredInfo(Context context, String keyInfo){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Putting null removes the preference, so after clear loadStoredInfo returns an empty
		// string.
		if (keyInfo == null){
			sharedPreferences.edit().putString(keyAlias, null).apply();
		} else {
			try {
				sharedPreferences.edit().putString(keyAlias, keyInfo).apply();

			}catch (Exception ex){}
		}
	}

	public void clear(Context context){
        // Only the stored JSON is removed. The keystore pair and cachedKeyInfo remain, so a
        // complete cached KeyInfo is still returned afterwards.
        saveStoredInfo(context, null);
	}

	public String aesEncrypt(String text, String aesKey) {
		try {
			// ECB with PKCS5 padding: a 5-byte text pads to one 16-byte block, which becomes 24
			// Base64 characters plus the line break DEFAULT adds.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, toSecretKey(aesKey));
			byte[] result = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(result, Base64.DEFAULT);

		} catch (NoSuchAlgorithmException e) {
            SdkLogger.log("Northwind", "AES not supported, NoSuchAlgorithmException: " + e.getMessage());

		} catch (NoSuchPaddingException e) {
            SdkLogger.log("Northwind", "AES not supported, NoSuchPaddingException: " + e.getMessage());

		} catch (InvalidKeyException e) {
            SdkLogger.log("Northwind", "AES not supported, InvalidKeyException: " + e.getMessage());

		} catch (IllegalBlockSizeException e) {
            SdkLogger.log("Northwind", "AES not supported, IllegalBlockSizeException: " + e.getMessage());

		} catch (BadPaddingException e) {
            SdkLogger.log("Northwind", "AES not supported, BadPaddingException: " + e.getMessage());

		}
		// Only the listed checked exceptions turn into null; a malformed Base64 key or null text
		// throws out of the method.
		return null;
	}

	public String generateAesKeyBase64(){
		return Base64.encodeToString(generateAesKey(), Base64.NO_WRAP);
	}

	public KeyInfo getOrCreateKeyInfo(Context context, boolean createNew, String lockerUid) {
        // Fast path: the cached instance is returned without touching storage or the keystore.
        if (cachedKeyInfo != null && !TextUtils.isEmpty(cachedKeyInfo.uuid)
				&& !TextUtils.isEmpty(cachedKeyInfo.aesKey)
				&& !TextUtils.isEmpty(cachedKeyInfo.encryptedKey)){
			return cachedKeyInfo;
		}
		KeyInfo decryptedKeyInfoResult;

		// The cache is replaced before loading, so a failure below leaves it null or partly filled
		// rather than holding the previous value.
		cachedKeyInfo = new KeyInfo();
		Gson gson = new Gson();

        String keyInfoEncStr = loadStoredInfo(context);
		if(TextUtils.isEmpty(keyInfoEncStr)){
			// Without createNew and with nothing stored the result is null, and lockerUid is
			// ignored.
			if (!createNew) {
				cachedKeyInfo = null;
			} else {
				String aesKey = generateAesKeyBase64();
				cachedKeyInfo.uuid = UUID.randomUUID().toString();
				cachedKeyInfo.encryptedKey = encryptRsa(context, aesKey);
				// If RSA encryption fails, nothing is stored and null is returned.
				if (cachedKeyInfo.encryptedKey == null) {
					cachedKeyInfo = null;
					return null;
				}
				// only the RSA-encrypted AES key is persisted
				cachedKeyInfo.aesKey = null;
				cachedKeyInfo.uid = lockerUid;
				// Gson skips null fields, so aesKey is absent from the JSON, and newlyCreated is
				// still false at this point.
				saveStoredInfo(context, gson.toJson(cachedKeyInfo));
				cachedKeyInfo.aesKey = aesKey;
				cachedKeyInfo.newlyCreated = true;
			}
		} else {
			cachedKeyInfo = gson.fromJson(keyInfoEncStr, new TypeToken<KeyInfo>(){}.getType());
			// If decryption fails, aesKey stays null, the fast path is skipped next time and the
			// stored JSON is read again.
			cachedKeyInfo.aesKey = decryptRsa(context, cachedKeyInfo.encryptedKey);
			cachedKeyInfo.newlyCreated = false;
		}
		decryptedKeyInfoResult = cachedKeyInfo;
		return decryptedKeyInfoResult;
	}

	private Crypto() {
    }
}
