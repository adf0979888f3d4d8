#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in the generate-sources phase:
#  1. unpack the AARs that maven-dependency-plugin copied into target/aar/{main,test}: their classes onto
#     the compile and test class paths, their res/ beside the app's;
#  2. compile the resources with Debian's aapt against Debian's framework-res.apk: the app's R and
#     resources.ap_, then one R class per library, written from the library's R.txt with the merged ids;
#  3. make the key store of the shop server's stand-in;
#  4. tell Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.ellelia.app
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK is missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-x" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aapt" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# 1. AARs
unpack() { # $1 aar, $2 class output dir
  local name dir
  name=$(basename "$1" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  true
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# 2. resources
python3 scripts/aapt-compat.py "$T/aar-x" "$T/aapt/android-extra"
RES_ARGS=(-S src/main/res)
for dir in "$T"/aar-x/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -I "$T/aapt/android-extra.apk" -J "$T/generated-sources/r" \
  --output-text-symbols "$T/aapt" -F "$T/aapt/resources.ap_" >/dev/null 2>"$T/aapt/log" \
  || { grep -v 'ResourceType W' "$T/aapt/log" >&2; exit 1; }
python3 scripts/library-r.py "$T/aapt/R.txt" "$T/aar-x" "$T/generated-sources/r"

# 3. the key store of the shop server's stand-in (stubs/server), which the tests' JVM trusts
mkdir -p "$T/standin"
[ -f "$T/standin/keystore.p12" ] || keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 \
  -keystore "$T/standin/keystore.p12" -storepass standin -keypass standin >/dev/null 2>&1

# 4. Robolectric's view of the app
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
