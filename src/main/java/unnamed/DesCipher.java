/*
 * Streams data through DES encryption or decryption, using a key built from a string. desDecrypt
 * fixes the mode and delegates to desCrypt. desCrypt derives a secret key from the string's bytes,
 * initialises the cipher and passes the wrapped stream to copyStream. copyStream moves bytes until
 * end of stream and then flushes and closes both streams, so callers can't reuse either stream
 * afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher
{
    public static final void copyStream(InputStream inputstream, OutputStream outputstream)
        throws IOException
    {
        // Works in 64-byte chunks; a read may return fewer bytes, so only count bytes are written
        // each pass.
        byte buffer[] = new byte[64];
        do
        {
            int count = inputstream.read(buffer);
            if(count == -1)
                break;
            outputstream.write(buffer, 0, count);
        } while(true);
        outputstream.flush();
        // Closing matters for decryption: CipherOutputStream emits the final padded block only
        // when it is closed.
        outputstream.close();
        inputstream.close();
    }

    
    /**
     * Cipher.ENCRYPT_MODE encrypts by reading through a cipher stream and Cipher.DECRYPT_MODE
     * decrypts by writing through one. Any other mode returns without closing the streams.
     */
    public static final void desCrypt(String key, int mode, InputStream inputstream, OutputStream outputstream)
        throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException
    {
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException when there
        // are fewer; getBytes uses the platform default charset.
        DESKeySpec deskeyspec = new DESKeySpec(key.getBytes());
        SecretKey secretkey = SecretKeyFactory.getInstance("DES").generateSecret(deskeyspec);
        // A bare "DES" transformation takes the provider's default mode and padding, which must
        // match those used to encrypt the data.
        Cipher cipher = Cipher.getInstance("DES");
        if(mode == Cipher.ENCRYPT_MODE)
        {
            cipher.init(Cipher.ENCRYPT_MODE, secretkey);
            copyStream(new CipherInputStream(inputstream, cipher), outputstream);
            return;
        }
        else
        if(mode == Cipher.DECRYPT_MODE)
        {
            cipher.init(Cipher.DECRYPT_MODE, secretkey);
            CipherOutputStream cipheroutputstream = new CipherOutputStream(outputstream, cipher);
            copyStream(inputstream, cipheroutputstream);
            return;
        } else
        {
            return;
        }
    }

    public static final void desDecrypt(String key, InputStream inputstream, OutputStream outputstream)
        throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException
    {
        desCrypt(key, Cipher.DECRYPT_MODE, inputstream, outputstream);
    }
}
