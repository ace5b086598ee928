#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class paths,
# runs Debian's aapt over the app's res and the AARs' res to make R (and R2) for every package and
# the resource APK, and writes the test config through which Robolectric reads that APK.
set -euo pipefail
B=$1
ROOT=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # $1: copied AARs, $2: class folder
    mkdir -p "$2"
    [ -e "$2/.aar-classes" ] && return 0
    find "$1" -name '*.aar' 2>/dev/null | while read -r aar; do
        rm -rf "${aar%.aar}"
        unzip -qo "$aar" -d "${aar%.aar}"
    done
    find "$1" -name '*.jar' \( -name classes.jar -o -path '*/libs/*' \) 2>/dev/null | while read -r jar; do
        unzip -qo "$jar" -d "$2"
    done
    touch "$2/.aar-classes"
}
unpack_classes "$B/aars/main" "$B/classes"
unpack_classes "$B/aars/test" "$B/test-classes"

res_args=(-S "$ROOT/src/main/res")
packages=velvilin.dalralio.com.velvilin:velvilin.dalralio.com.velvilin.ec
for manifest in $(find "$B/aars/main" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
asset_args=()
[ -d "$ROOT/src/main/assets" ] && asset_args=(-A "$ROOT/src/main/assets")

tmp="$B/r-tmp"
rm -rf "$tmp"
mkdir -p "$tmp"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" \
    "${asset_args[@]}" -I "$FRAMEWORK" -J "$tmp" --extra-packages "$packages" \
    -F "$B/resources.ap_"
ec="$tmp/velvilin/dalralio/com/velvilin/ec"
sed -e 's/public final class R {/public final class R2 {/' "$ec/R.java" > "$ec/R2.java"

# Only changed R files are replaced, so that an unchanged R is not compiled again.
out="$B/generated-sources/r"
(cd "$tmp" && find . -name '*.java') | while read -r f; do
    if ! cmp -s "$tmp/$f" "$out/$f"; then
        mkdir -p "$(dirname "$out/$f")"
        cp "$tmp/$f" "$out/$f"
    fi
done

config="$B/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.dalralio.goubagb
EOF
