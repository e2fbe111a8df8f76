#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of appcompat-v7 and the AARs it
# brings into target/classes, the classes of androidx.test:monitor (argument 1) into
# target/monitor, and makes R.java and target/resources.apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=$PWD/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/monitor"
(cd "$t/monitor" && jar xf "$1" classes.jar)
overlays=()
packages=()
for aar in "$t"/aars/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$t/classes" && jar xf "$dir/classes.jar")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        if [ -d "$dir/res" ]; then
            overlays+=(-S "$dir/res")
        fi
    fi
done
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
    --auto-add-overlay "${overlays[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.apk"
