#!/usr/bin/env bash
# Compiles src/main/res together with the res/ of every AAR that Maven copied to target/aar with Debian's aapt, and writes
# the R classes of the app and of each AAR package into $1.
# With $2 (the build's target folder) it also writes the resource apk and Robolectric's test_config.properties,
# and puts each AAR's classes.jar into target/classes (less utilcode's ToastUtils: stubs/libs has a stand-in).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$1
target=${2:-}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$gen"
args=() pkgs=()
for file in "$root"/target/aar/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$aar" || [ -f "$aar/classes.jar" ]
done
for aar in "$root"/target/aar/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
apk=()
[ -n "$target" ] && apk=(-F "$target/resources.ap_")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${apk[@]}"
if [ -n "$target" ]; then
  mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
  for jar in "$root"/target/aar/*/classes.jar; do
    (cd "$target/classes" && unzip -qqo "$jar" -x 'META-INF/*' 'com/blankj/utilcode/util/ToastUtils*'  2>/dev/null|| [ $? -eq 11 ])
  done
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.marketvertify
PROPS
fi
