#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars (their classes go to target/classes), has aapt
# make R for the app's packages and every AAR's package (compiled into target/classes), and writes
# target/resources.ap_ and the test config that points Robolectric at it.
set -e
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
exec 9>$T/.prepare.lock && flock 9
extra="$(cat tools/r-packages.txt | tr '\n' ':')"
res=""
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $T/classes; done
    # SmartRefreshLayout was built against the old support library
    case "$name" in refresh-*) unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$dir/jetified" &&
      java -cp $T/tools/asm.jar:$T/tools/asm-commons.jar tools/Jetify.java "$dir/jetified" && cp -r "$dir/jetified/." $T/classes/ ;; esac
  fi
  [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ] && res="$res -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra="$extra$pkg:"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${extra%:}"
# R classes are compiled here, all of them (the AARs' code loads its own R at run time)
find $T/generated-sources/r -name R.java > $T/r-files.txt
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d $T/classes @$T/r-files.txt 2>&1 | grep -v '^warning' || true
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.selbelia.comp.shopping
PROPS
