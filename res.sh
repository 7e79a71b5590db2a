#!/bin/sh
# Run by Maven: opens the AARs, makes R with aapt, and tells Robolectric where the app is.
set -e
top=$PWD
cd target/aar
for aar in *.aar; do
  dir=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d ../classes
done
# aapt v1 does not read <id name="x"/>
sed -i 's/<id name=/<item type="id" name=/' */res/values/values.xml
res="" packages=""
for dir in */res; do
  res="$res -S $dir"
  packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/../AndroidManifest.xml")"
done
mkdir -p ../gen ../classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk -J ../gen -F ../app.apk --extra-packages "$packages"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$top/src/main/AndroidManifest.xml" "$top/target/app.apk" \
  > ../classes/com/android/tools/test_config.properties
