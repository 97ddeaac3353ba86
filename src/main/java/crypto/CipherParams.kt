package crypto

/**
 * Input of a cipher operation: algorithm, operation type, key and text
 * */
internal class CipherParams(
  private val algorithm: CryptoAlgorithm,
  private val cryptographyType: CryptoMode,
  private val key: ByteArray,
  private val text: String,
)
