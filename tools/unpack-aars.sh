#!/usr/bin/env bash
# Takes each AAR in TARGET/aar-files apart into TARGET/aar/<name>/ (res, manifest) and puts the classes
# of its classes.jar and libs/*.jar into TARGET/classes, the jar of the aars module.
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    dir="$target/aar/$name"
    mkdir -p "$dir"
    (cd "$dir" && unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true)
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$target/classes" && unzip -q -o "$jar" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA"); fi
    done
done
