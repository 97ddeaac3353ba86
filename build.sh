#!/usr/bin/env bash
# Builds Vallarel from a clean checkout and runs the tests: ./build.sh [maven goals...] (default: test)
# 1. the AARs' classes as one jar (Maven puts no AAR on a class path), 2. R and the resource APK with
# Debian's aapt, 3. the files of build-list.txt linked into target/listed-src, 4. Maven.
set -euo pipefail
cd "$(dirname "$0")"
export MAVEN_OPTS="${VALLAREL_MAVEN_OPTS:--Xmx6g -Xss8m}"
MVN="mvn -B -q"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ ! -f "$T/aar/aar-classes.jar" ]; then
  rm -rf "$T/aar" && mkdir -p "$T/aar/classes"
  $MVN dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$T/aar/aars"
  for a in "$T"/aar/aars/*.aar; do
    d="$T/aar/x/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -q -o "$a" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/aar/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/*.EC' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'; done
  done
  (cd "$T/aar/classes" && jar cf ../aar-classes.jar .)
  rm -rf "$T/aar/classes" "$T/aar/x"
fi

rm -rf "$T/generated-sources/r" "$T/robolectric-config" && mkdir -p "$T/generated-sources/r" "$T/robolectric-config/com/android/tools"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --auto-add-overlay
cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.niobiumlabs.android.apps.vallarel
PROPS

mkdir -p stubs && rm -rf "$T/classes" "$T/test-classes" "$T/kotlin-ic" "$T/listed-src" && mkdir -p "$T/listed-src"
(cd src/main/java && shopt -s globstar nullglob && grep -v '^\s*\(#\|$\)' ../../../build-list.txt | while read -r g; do
  for f in $g; do [ -f "$f" ] && mkdir -p "$T/listed-src/$(dirname "$f")" && ln -sf "$PWD/$f" "$T/listed-src/$f"; done
done)

mvn -B --no-transfer-progress "${@:-test}"
