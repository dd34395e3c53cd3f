#!/bin/sh
# Run by Maven (generate-sources): unpacks the aar libraries, puts their classes in target/classes,
# and lets aapt build R.java for the app and each library plus the compiled resources that
# Robolectric loads (target/resources.ap_, named in test_config.properties).
set -e
T=target
rm -rf $T/aar-x $T/gen
mkdir -p $T/aar-x $T/classes $T/gen $T/test-classes/com/android/tools
RES=""
PKGS=""
for a in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    fi
    if [ -d "$d/res" ]; then
        RES="$RES -S $d/res"
    fi
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/gen \
    --extra-packages "${PKGS#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.alrarix.anuragamatrimony
PROPS
