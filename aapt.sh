#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR's classes into the classpath folders and has
# aapt make R (app and libraries) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
aar=target/aar
out=target/generated-sources/r
rm -rf "$out" "$aar/x"
mkdir -p "$out" target/classes target/test-classes
res=() packages=()
for f in "$aar"/*/*.aar; do
    scope=$(basename "$(dirname "$f")")
    dir="$aar/x/$(basename "$f" .aar)"
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    [ "$scope" = test ] && continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        # androidx.core's R is a given source file (src/main/java/androidx/core/R.java).
        [ "$package" != androidx.core ] && packages+=("$package")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ \
    --extra-packages "$extra"
