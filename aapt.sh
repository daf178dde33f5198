#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root: unpacks the AARs that pom.xml fetched into target/aars,
# puts their classes on the class path (target/classes; the test-only ones in target/test-aar-classes), and links
# the app's and the libraries' resources with Debian's aapt into R.java (one per package) and resources.ap_,
# which Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar-res" "$target/generated-sources/r"

unpack() { # aar, classes dir
  unzip -qo "$1" classes.jar -d "$target/aar-tmp" 2>/dev/null || return 0
  unzip -qo "$target/aar-tmp/classes.jar" -d "$2"
  rm -rf "$target/aar-tmp"
}

packages=()
resargs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" "$target/classes"
  out="$target/aar-res/$name"
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n1)")
  if [ -d "$out/res" ]; then
    # Android 10's aapt rejects <id name="x"/> in values; the same id written as an item links.
    find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    resargs+=(-S "$out/res")
  fi
done
for aar in "$target"/aars/test/*.aar; do
  unpack "$aar" "$target/test-aar-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.priletec.priletec' | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-aar-classes/com/android/tools"
cat > "$target/test-aar-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.priletec.priletec
EOF
