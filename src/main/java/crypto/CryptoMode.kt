/*
 * Direction of a cipher operation: encrypt or decrypt.
 */
package crypto

internal enum class CryptoMode {
  ENCRYPT, DECRYPT
}
