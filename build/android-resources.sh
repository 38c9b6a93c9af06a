#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class paths, and runs Debian's aapt over the
# app's and the AARs' resources: R for the app and every library package, and the resource apk Robolectric reads.
# Called by the pom (antrun, generate-sources): TARGET FRAMEWORK_APK MAIN_AARS TEST_AARS (lists split on ':').
set -euo pipefail
target=$1 framework=$2
base=$(cd "$target/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/r" "$target/classes" "$target/test-classes/com/android/tools"

# unpack LIST INTO: one folder an AAR, named by the last groupId segment and the file name
unpack() {
    local IFS=':' aar dir
    for aar in $1; do
        [ -n "$aar" ] || continue
        dir=$aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        echo "$dir"
    done
}
main_dirs=$(unpack "$3" "$target/classes")
unpack "$4" "$target/test-classes" > /dev/null

res_args=(-S "$base/src/main/res")
packages=()
for dir in $main_dirs; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" -J "$target/r" -F "$target/app.ap_" --extra-packages "$extra"
javac -nowarn --release 8 -d "$target/classes" $(find "$target/r" -name R.java)

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
PROPS
