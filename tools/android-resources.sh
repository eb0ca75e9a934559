#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (target/aars.txt, target/test-aars.txt): their classes into
# target/classes (test-only ones into target/test-aar-classes), their resources for aapt; then
# aapt makes R for the app and every library package and the resources APK Robolectric reads.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aars
mkdir -p "$work" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"

extract() { # zip dest [entries...]
    local zip=$1 dest=$2; shift 2
    if command -v unzip >/dev/null; then
        unzip -qo "$zip" "$@" -d "$dest" 2>/dev/null || true
    else
        (mkdir -p "$dest" && cd "$dest" && jar xf "$zip" "$@" 2>/dev/null) || true
    fi
}

unpack() { # list classes-dir -> prints the res dirs
    local list=$1 classes=$2
    [ -s "$list" ] || return 0
    tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
        [ -n "$aar" ] || continue
        local name dir
        name=$(basename "$aar" .aar)
        dir=$work/$(echo "$aar" | md5sum | cut -c1-8)-$name
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            extract "$aar" "$dir" classes.jar 'libs/*' 'res/*' AndroidManifest.xml
            touch "$dir/.done"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && extract "$jar" "$classes" -x 'META-INF/*'
        done
        echo "$dir"
    done
}

unpack "$target/aars.txt" "$target/classes" > "$target/aar-dirs.txt"
unpack "$target/test-aars.txt" "$target/test-aar-classes" > /dev/null

args=()
packages=com.talralor.znlock.library:com.dorsario.lock.sdk:com.dorsario.lock.tslui:com.dorsario.lock.library
while read -r dir; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done < "$target/aar-dirs.txt"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$target/resources.ap_"
