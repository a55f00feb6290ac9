# (bash) Android resource + AAR step of the Maven build (no Android SDK, no Gradle).
# Called by exec-maven-plugin in phase generate-sources, from the project root:
#   bash build-android.sh <build dir>
# Reads (written just before by maven-dependency-plugin:build-classpath):
#   <build>/aar-main.txt  ':'-separated AAR files of scope compile, in Maven's class path order
#   <build>/aar-test.txt  ':'-separated AAR files of scope test/runtime (androidx.test monitor, ...)
# Writes:
#   <build>/aar/<n>-<name>/          each AAR unpacked
#   <build>/classes/                 classes.jar + libs/*.jar of every main AAR (so javac and tests see them)
#   <build>/test-classes/            classes.jar + libs/*.jar of every test AAR
#   <build>/generated-sources/r/     R.java (constant ids) for the app and for every AAR package with res/
#   <build>/android/resources.ap_    compiled resources, assets and binary manifest (Robolectric binary resources)
#   <build>/android/AndroidManifest.xml
#   <build>/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail

B=$(cd "${1:-target}" && pwd)
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
APP_ASSETS=src/main/assets

for f in "$AAPT" "$FRAMEWORK_RES"; do
  [ -e "$f" ] || { echo "build-android.sh: $f missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
done

rm -rf "$B/aar" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/android"

# unpack AAR_FILE DIR CLASSES_DIR: unzip the AAR into DIR, its classes.jar and libs/*.jar into CLASSES_DIR
unpack() {
  mkdir -p "$2"
  unzip -qq -o "$1" -d "$2"
  local j
  for j in "$2/classes.jar" "$2"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$3"; fi
  done
}

n=0
res_args=()
aar_assets=()
pkgs=()
IFS=: read -r -a main_aars < "$B/aar-main.txt" || true
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  # numbered: android.arch.core:runtime and android.arch.lifecycle:runtime are both runtime-1.1.1.aar
  n=$((n + 1)); d="$B/aar/$n-$(basename "$aar" .aar)"
  unpack "$aar" "$d" "$B/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then aar_assets+=(-A "$d/assets"); fi
done

test_aars=()
[ -f "$B/aar-test.txt" ] && IFS=: read -r -a test_aars < "$B/aar-test.txt" || true
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1)); unpack "$aar" "$B/aar/$n-$(basename "$aar" .aar)" "$B/test-classes"
done

extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")
assets+=("${aar_assets[@]}")   # several -A are allowed; the first one holding a file wins
# aapt1 refuses asset file names outside ASCII (the app opens fonts/庞门正道.ttf): aapt is told to skip them and they
# are added to the apk after it (python3 is needed anyway by limits.sh)
odd_assets=""
[ -d "$APP_ASSETS" ] && odd_assets=$(python3 -c 'import os, sys
print(":".join(f for _, _, fs in os.walk(sys.argv[1]) for f in fs if not f.isascii()))' "$APP_ASSETS")
ignore_assets='!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~'
[ -n "$odd_assets" ] && ignore_assets="$ignore_assets:$odd_assets"

# One aapt run: app res first (leftmost -S wins), then every AAR's res as an overlay.
# Default ids are constants (public static final int), so switch/case on R.id works.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" "${assets[@]}" "${extra[@]}" --ignore-assets "$ignore_assets" \
  -J "$B/generated-sources/r" \
  -F "$B/android/resources.ap_"

if [ -n "$odd_assets" ]; then
  python3 - "$B/android/resources.ap_" "$APP_ASSETS" <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], 'a', zipfile.ZIP_DEFLATED) as z:
    for root, _, files in os.walk(sys.argv[2]):
        for f in files:
            if not f.isascii():
                z.write(os.path.join(root, f), 'assets/' + os.path.relpath(os.path.join(root, f), sys.argv[2]))
PY
fi

cp "$MANIFEST" "$B/android/AndroidManifest.xml"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/android/AndroidManifest.xml
android_resource_apk=$B/android/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
PROPS
