#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml), after maven-dependency-plugin has
# copied every AAR of the dependency graph to target/aars/<scope>/<artifactId>-<version>.aar.
#  1. AAR classes: each classes.jar (+ libs/*.jar) is extracted into target/classes (compile and
#     runtime scope) or target/test-classes (test scope), directories javac/surefire already use.
#  2. aapt (Debian's aapt 1) over src/main/res + the AARs' res/ dirs: R.java for the app package
#     and for every AAR package (AAR code uses e.g. androidx.lifecycle.runtime.R, which AARs don't
#     ship), and target/robolectric/resources.ap_, the binary resources Robolectric loads.
#  3. target/test-classes/com/android/tools/test_config.properties, which tells Robolectric where
#     that resources APK is.
set -euo pipefail

base=$1
target=$2
framework=${3:-/usr/share/android-framework-res/framework-res.apk}

manifest=$base/src/main/AndroidManifest.xml
aars=$target/aars
gen=$target/generated-sources/r
apk=$target/robolectric/resources.ap_

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "ERROR: needs Debian's aapt and $framework:" >&2
  echo "       apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

unzip_to() { # <zip> <dest dir>   (unzip if installed, else the JDK's jar tool, which is slower)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

manifest_package() { grep -m1 -o 'package="[^"]*"' "$1" | cut -d'"' -f2; }

app_package=$(manifest_package "$manifest")
res_args=()   # with several -S, the first one wins on conflicts
if [ -d "$base/src/main/res" ]; then res_args+=(-S "$base/src/main/res"); fi
packages=()
shopt -s nullglob
for aar in "$aars"/*/*.aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir.done" ] || [ "$aar" -nt "$dir.done" ]; then
    rm -rf "$dir"
    unzip_to "$aar" "$dir"
    if [ -d "$dir/res" ]; then
      # AARs are built with aapt2; Debian's aapt is aapt 1 with API 29 framework attributes:
      #  - aapt 1 rejects the <id name="x"/> shorthand: rewrite it as <item name="x" type="id"/>
      #  - androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in a styleable; a
      #    local attr named android_lStar keeps R.styleable.ColorStateListItem_android_lStar
      { grep -rlE '<id name=|<attr name="android:lStar"/>' "$dir/res" || true; } | xargs -r sed -i \
        -e 's|<id name="\([^"]*\)" */>|<item name="\1" type="id"/>|g' \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|'
    fi
    touch "$dir.done"
  fi
  scope=$(basename "$(dirname "$aar")")
  if [ "$scope" = test ]; then dest=$target/test-classes; else dest=$target/classes; fi
  if [ ! -f "$dest/.aar-classes" ] || [ "$aar" -nt "$dest/.aar-classes" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_to "$jar" "$dest"; fi
    done
  fi
  # R classes only for compile/runtime AARs, so that no test-only class lands in target/classes
  if [ "$scope" != test ]; then packages+=("$(manifest_package "$dir/AndroidManifest.xml")"); fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
done
for dest in "$target/classes" "$target/test-classes"; do
  mkdir -p "$dest" && rm -f "$dest/META-INF/MANIFEST.MF" && touch "$dest/.aar-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v -x -e "$app_package" -e '' | sort -u | paste -sd: - || true)
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

rm -rf "$gen"
mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$apk"

cfg=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")"
cat > "$cfg" <<EOF
android_resource_apk=$apk
android_merged_manifest=$manifest
android_custom_package=$app_package
EOF
echo "android-prep: R.java for $app_package and $(tr ':' '\n' <<< "$extra" | grep -c . || true) AAR packages; $apk"
