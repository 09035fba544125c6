/*
 * Three independent tests run the keyboard library under Robolectric. The first builds an activity
 * and a keyboard view, then checks the view's visibility before and after a controller is attached
 * to it. The other two each generate a fresh key pair, wrap the public key in PEM text, encrypt a
 * four-byte message with the library's encryptor and open the result with the matching private
 * key. Because the keys are new on every run, the ciphertext changes each time, so only round
 * trips and lengths are asserted.
 */
package com.mpaas.safekeyboard;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;
import android.view.View;

import com.mpaas.keyboard.encryption.RsaEncryptor;
import com.mpaas.keyboard.encryption.Sm2Encryptor2;
import com.mpaas.safekeyboard.api.SafeKeyboard;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The safe keyboard library: the panel stays hidden while the licence check refuses, and the RSA
 * and SM2 encryptors give ciphertext that the private key opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeKeyboardTest {

    @Test
    public void panelStaysHiddenWithoutLicence() {
        // setup() takes the activity through create, start and resume, so the view below is built
        // on a live context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty attribute set gives the view no XML attributes, so its visibility comes only
        // from its own construction.
        SafeKeyboardView view = new SafeKeyboardView(activity, Robolectric.buildAttributeSet().build());
        assertEquals(View.GONE, view.getVisibility());
        // the controller refuses too, and binds nothing
        new SafeKeyboard(activity, view);
        // The same GONE check after the controller is built shows that attaching it did not reveal
        // the panel.
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void rsaCipherOpensWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte ciphertext blocks, far more than the 4-byte message needs
        // under PKCS#1 padding.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The DER public key goes in as one unbroken base64 line between the markers (NO_WRAP),
        // while the SM2 test passes the wrapped form with newlines.
        String pem = "-----BEGIN PUBLIC KEY-----" + Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP)
                + "-----END PUBLIC KEY-----";
        // The leading zero bytes matter: PKCS#1 v1.5 decryption returns exactly the bytes that
        // were encrypted, so the array check also proves those zeros were not dropped.
        byte[] plain = {0, 0, 0, '7'};
        byte[] cipherText = new RsaEncryptor(pem).encrypt(plain);
        // Decryption with PKCS1Padding succeeds only if the encryptor padded with PKCS#1 v1.5
        // under this same key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals(plain, cipher.doFinal(cipherText));
    }

    @Test
    public void sm2CipherOpensWithThePrivateKey() throws Exception {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        // getEncoded(false) gives the uncompressed point, 0x04 followed by X and Y, which is 65
        // bytes on this 256-bit curve.
        byte[] point = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
        // The point goes inside an X.509 SubjectPublicKeyInfo that names the EC key type and the
        // SM2 curve, which is the structure a PEM public key carries.
        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(
                new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, GMObjectIdentifiers.sm2p256v1), point);
        String pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(info.getEncoded(), Base64.DEFAULT)
                + "-----END PUBLIC KEY-----\n";
        byte[] plain = {0, 0, 0, '7'};
        byte[] cipherText = new Sm2Encryptor2(pem).encrypt(plain);
        // The SM2 overhead is C1 (the 65-byte point) plus C3 (a 32-byte SM3 digest), so 65 + 32 =
        // 97, and the 4-byte message gives 101 bytes.
        assertEquals(plain.length + 97, cipherText.length);
        // The engine reads the parts in C1C3C2 order, so ciphertext laid out as C1C2C3 would fail
        // the digest check here.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        // Passing false to init puts the engine in decrypt mode with the private key.
        engine.init(false, (ECPrivateKeyParameters) pair.getPrivate());
        assertArrayEquals(plain, engine.processBlock(cipherText, 0, cipherText.length));
    }
}
