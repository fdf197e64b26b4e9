#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to <build dir>/aars,
# puts their classes where javac and the tests see them, and makes R with aapt from src/main/res
# and the AARs' resources. Arguments: the framework-res.apk to link against, the build directory.
set -e
cd "$(dirname "$0")/.."
t=$2
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for f in $t/aars/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$1" -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# Robolectric reads the app's resources from the package aapt made.
printf 'android_resource_apk=%s\nandroid_custom_package=com.app.buyjama\n' "$t/app.ap_" \
    > $t/test-classes/com/android/tools/test_config.properties
