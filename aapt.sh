#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR copied to target/aar, puts its classes in
# target/classes, and has Debian's aapt make R (the app's and each AAR's) and the resource package.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res) packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    # androidx.cardview's R stands in src/main/java with its own numbers.
    [ "$package" = androidx.cardview ] || packages+=("$package")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.ap_
