#!/usr/bin/env bash
# Android build prep, run by exec-maven-plugin in generate-sources, cwd = project basedir.
# Needs: Debian packages aapt + android-framework-res, and unzip.
# In:  target/aars/*.aar and target/test-aars/*.aar  (maven-dependency-plugin copy-dependencies;
#      its unpack goals have no unarchiver for .aar), unzipped here into target/aar/<name>/
# Out: target/src-main/       filtered copy of src/main/java + src/main/kotlin + stubs/java (minus build-excludes.txt)
#      target/classes/        R classes of the app and of every library (compiled here, again only when res change)
#      target/classes/        classes of all main AARs (classes.jar + libs/*.jar)
#      target/test-classes/   classes of test-scope AARs (e.g. androidx.test:monitor)
#      target/app.ap_         compiled resources + manifest (aapt v1) for Robolectric
#      target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=${APP_PACKAGE:-com.mellanix.easyschoolwebsite}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. filtered sources (always rebuilt, so a file added to build-excludes.txt disappears)
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
for d in src/main/java src/main/kotlin stubs/java; do [ -d "$d" ] && cp -r "$d/." "$T/src-main/"; done
if [ -f build-excludes.txt ]; then
  ( cd "$T/src-main"
    { grep -v '^\s*#' ../../build-excludes.txt || true; } | sed '/^\s*$/d' | while read -r pat; do
      # shellcheck disable=SC2086
      rm -rf -- $pat
    done )
fi

# 2. unzip each AAR (only when the .aar is newer than its folder)
# aapt v1 cannot read some aapt2-era syntax in library values: rewrite it
fix_res() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}
explode() {  # $1 = dir holding *.aar, $2 = dir of unzipped AARs, $3 = dir whose AARs to skip
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    [ -n "${3:-}" ] && [ -e "$3/$(basename "$a")" ] && continue   # test scope: only test-only AARs
    local d=$2/$(basename "$a" .aar)
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
      fix_res "$d"
      touch "$d"
    fi
  done
  # a library whose version changed leaves its old folder behind: drop it
  for d in "$2"/*/; do
    [ -d "$d" ] && [ ! -e "$1/$(basename "$d").aar" ] && rm -rf "$d"
  done
  return 0
}
explode "$T/aars" "$T/aar/main"
explode "$T/test-aars" "$T/aar/test" "$T/aars"

# 3. library classes (once per clean; the stamp is newer than every unpacked AAR)
unpack_classes() {  # $1 = dir of unpacked AARs, $2 = destination
  local src=$1 dst=$2 stamp=$2/.aar-classes.stamp
  [ -d "$src" ] || return 0
  mkdir -p "$dst"
  # the stamp lists the jars unpacked last time: a changed set of libraries unpacks again
  local jars; jars=$(find "$src" \( -path '*/classes.jar' -o -path '*/libs/*.jar' \) -print | sort)
  if [ -f "$stamp" ] && [ "$jars" = "$(cat "$stamp")" ]; then return 0; fi
  echo "$jars" | while read -r j; do
    [ -n "$j" ] && unzip -qo "$j" -d "$dst"
  done
  echo "$jars" > "$stamp"
}
unpack_classes "$T/aar/main" "$T/classes"
unpack_classes "$T/aar/test" "$T/test-classes"

# 4. resources: app res first (wins), then every AAR's res as overlay
# aapt v1 rejects @id/x that no earlier file created with @+id (aapt2 allows it): declare every
# id listed in the AARs' R.txt up front
IDS=$T/aar/ids/res/values; mkdir -p "$IDS"
{ echo '<resources>'
  cat "$T"/aar/main/*/R.txt "$T"/aar/test/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
RES_ARGS=(-S src/main/res -S "$T/aar/ids/res")
PKGS=()
for dir in $(find "$T/aar/main" "$T/aar/test" -mindepth 1 -maxdepth 1 -type d 2>/dev/null | sort); do
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  # an R class is needed for every library with resource symbols (R.txt non-empty)
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf "%s\n" "${PKGS[@]}" | sort -u | { grep -vx "$APP_PACKAGE" || true; } | paste -sd: -)
# R.java of ~90 packages is large: compile it apart, and only when the resources changed
HASH=$( { printf "%s\n" "${RES_ARGS[@]}" "$EXTRA"; cat src/main/AndroidManifest.xml;
          { find src/main/res src/main/assets -type f 2>/dev/null || true; } | sort | xargs cat; } | sha1sum | cut -d' ' -f1)
if [ "$HASH" != "$(cat "$T/r.hash" 2>/dev/null)" ] || [ ! -f "$T/app.ap_" ]; then
  rm -rf "$T/r-src"; mkdir -p "$T/r-src" "$T/classes"
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
    -I "$FRAMEWORK" \
    -J "$T/r-src" ${EXTRA:+--extra-packages "$EXTRA"} \
    -F "$T/app.ap_"
  find "$T/r-src" -name R.java > "$T/r-src/files.txt"
  javac -nowarn -J-Xmx3g --release 17 -d "$T/classes" @"$T/r-src/files.txt"
  echo "$HASH" > "$T/r.hash"
fi

# 5. tell Robolectric where the resources are
CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
B=$(pwd)/$T
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$B/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prep: $(( ${#RES_ARGS[@]} / 2 )) res dirs, $(echo "$EXTRA" | tr ':' '\n' | grep -c . ) extra R packages"
