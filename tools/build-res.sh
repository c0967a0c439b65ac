#!/usr/bin/env bash
# Builds the one resource package of the app with Debian's aapt v1: the app's and the demo's res
# (src/main/res) and every AAR's res. Keeps the numbers of the committed R.java files (a generated
# public.xml pins them), writes the library R classes to TARGET/generated-sources/r and Robolectric's
# test_config.properties. Usage: build-res.sh TARGET (the app module's target folder).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml
work=$target/res-build
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work/aar-res" "$gen"

# AAR res, copied with the rewrites aapt v1 needs; the support library under uCrop 2.2.0 brings
# classes only (its res would define androidx appcompat's names a second time)
dirs=() packages=()
for aar in "$root"/aars/target/aar/*/; do
    [ -d "$aar/res" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    case "$pkg" in android.support.*) continue ;; esac
    copy=$work/aar-res/$(basename "$aar")
    cp -r "$aar/res" "$copy"
    # qualifiers for API 30 and later name framework attributes that API 29's framework lacks
    find "$copy" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)$' -exec rm -rf {} +
    find "$copy" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
        -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
        -e 's#"@id/#"@+id/#g' \
        -e 's#<attr name="android:lStar"/>##g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item format="fraction" name="\1" type="dimen">\2</item>#g' {} +
    dirs+=(-S "$copy")
    packages+=("$pkg")
done
extra=$(IFS=:; echo "com.alrato.bpendemojava:${packages[*]}")

link() { # link PUBLIC_DIR R_OUT
    aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$framework" \
        $([ -n "$1" ] && echo -S "$1") -S "$root/src/main/res" "${dirs[@]}" \
        --extra-packages "$extra" -J "$2" -F "$target/resources.ap_"
}
mkdir -p "$work/pass1"
link "" "$work/pass1"
python3 "$root/tools/public_xml.py" "$work/public/values/public.xml" \
    "$work/pass1/com/quamezo/shuxieapp/R.java" "$root/src/main/res" "$work"/aar-res/*/ -- \
    "$root/src/main/java/com/quamezo/shuxieapp/R.java" "$root/src/main/java/com/alrato/bpendemojava/R.java"
link "$work/public" "$gen"
# API 29's framework has no android:lStar (androidx.core declares it): its index reads core's own lStar
sed -i -E 's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' \
    $(grep -rl ColorStateListItem_lStar "$gen")
# aapt v1 refuses the assets' non-ASCII names; Robolectric reads assets from the package, so they go in
# by zip, stored uncompressed as aapt stores sound (the audio clips are opened as file descriptors)
(cd "$root/src/main" && jar uM0f "$target/resources.ap_" assets)
# the committed R classes of the app and the demo stay the R classes of those packages
rm -f "$gen/com/quamezo/shuxieapp/R.java" "$gen/com/alrato/bpendemojava/R.java"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_merged_assets=$root/src/main/assets
android_custom_package=com.quamezo.shuxieapp
PROPS
