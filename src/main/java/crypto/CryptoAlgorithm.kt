/*
 * The two cipher algorithms a CipherParams can name: AES-256 in GCM mode, and RSA.
 */
package crypto

internal enum class CryptoAlgorithm {
  AES_256_GCM,

  RSA
}
