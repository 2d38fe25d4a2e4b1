#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to $T/{aars,test-aars}.
# 1) AAR classes.jar + libs/*.jar -> $T/classes (test AARs -> $T/test-classes)
# 2) aapt v1: app res + every AAR's res (rewritten so aapt v1 takes it) -> R.java for the app, com.zs.post and each AAR package, and a resource apk
# 3) test_config.properties telling Robolectric where the apk and manifest are
set -euo pipefail; shopt -s nullglob
cd "$(dirname "$0")"
T=${1:-target}; GEN=$T/generated-sources/r; TC=$T/test-classes/com/android/tools
mkdir -p $T/classes $GEN $TC
unpack() { d=${1%.aar}; rm -rf "$d"; unzip -qo "$1" -d "$d"; for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$2"; done; }
for aar in $T/test-aars/*.aar; do unpack "$aar" $T/test-classes; done
RES=(-S src/main/res); PKGS=com.zs.post
for aar in $T/aars/*.aar; do
  unpack "$aar" $T/classes
  if [ -d "$d"/res ]; then
    find "$d"/res -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|(<attr name="android:[^"]*") format="[^"]*"|\1|g' {} +
    find "$d"/res -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    RES+=(-S "$d"/res)
  fi
  PKGS+=:$(grep -o 'package="[^"]*"' "$d"/AndroidManifest.xml | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN --extra-packages "$PKGS" -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(realpath $T/resources.ap_)" "$PWD/src/main/AndroidManifest.xml" > $TC/test_config.properties
