#!/usr/bin/env bash
# Build step called by pom.xml: unpacks the classes of the aars that Maven copied into a folder,
# and for the main scope runs aapt over the app's resources and those of the aars, giving R and
# the resource package (.ap_) that Robolectric reads.
# Usage: build-resources.sh main AAR_DIR CLASSES_DIR R_DIR AP_FILE | build-resources.sh test AAR_DIR CLASSES_DIR
set -eu
scope=$1 aars=$2 classes=$3
res=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
[ "$scope" = main ] || exit 0
mkdir -p "$4"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$4" -F "$5"
