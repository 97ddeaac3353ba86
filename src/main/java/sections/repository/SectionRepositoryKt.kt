/*
 * True when the repository's declared feature set contains the given feature.
 */
package sections.repository

fun SectionRepository.supports(feat: SectionFeature) = getSupportedFeatures().contains(feat)
