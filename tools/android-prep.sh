#!/usr/bin/env bash
# Android build steps Maven can't do itself; run by maven-antrun-plugin in generate-sources.
#   android-prep.sh TARGET SRC_MAIN FRAMEWORK_RES_APK ANDROID_ALL_JAR JETIFIER_CLASSPATH
# Reads  TARGET/aar-main.txt, TARGET/aar-test.txt (':'-separated AAR paths from dependency:build-classpath)
# Writes TARGET/classes/            classes of every runtime AAR (classes.jar + libs/*.jar)
#        TARGET/test-classes/       classes of test-only AARs (androidx.test:monitor, ...)
#        TARGET/generated-sources/r R.java for the app package and for every AAR package
#        TARGET/resources.ap_       resource apk for Robolectric (android_resource_apk)
set -euo pipefail
export LC_ALL=C
target=$1 main=$2 framework=$3 android_all=$4 jetifier_cp=$5
tools=$(cd "$(dirname "$0")" && pwd)
work=$target/aar gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work/jetified" "$work/assets" "$gen" "$target/classes" "$target/test-classes"

IFS=: read -r -a main_aars < <(cat "$target/aar-main.txt"; echo)
IFS=: read -r -a all_aars < <(cat "$target/aar-test.txt"; echo)

# 1. Explode every AAR into $work/<last group segment>.<file name>/
declare -A dir=()
explode() { rm -rf "$2" && mkdir -p "$2" && unzip -q -o "$1" -d "$2"; }
for a in "${all_aars[@]}"; do
  group=$(basename "$(dirname "$(dirname "$(dirname "$a")")")")
  dir[$a]=$work/$group.$(basename "$a" .aar)
  explode "$a" "${dir[$a]}"
done

# 2. Jetifier: support-library AARs (material-dialogs 0.9.x, material-calendarview 1.x, ...) are
#    rewritten to androidx, like Gradle's android.enableJetifier. androidx/material AARs never are.
jetify_args=()
for a in "${all_aars[@]}"; do
  case "$a" in */androidx/*|*/com/google/android/material/*) continue ;; esac
  d=${dir[$a]}
  if { [ -f "$d/classes.jar" ] && grep -qa 'android/support/' <(unzip -p "$d/classes.jar"); } \
     || grep -rqs 'android\.support\.' "$d/res" "$d/AndroidManifest.xml"; then
    jetify_args+=("$a" "$work/jetified/$(basename "$d").aar")
  fi
done
if [ ${#jetify_args[@]} -gt 0 ]; then
  java -cp "$jetifier_cp" "$tools/Jetify.java" "${jetify_args[@]}"
  for ((i = 0; i < ${#jetify_args[@]}; i += 2)); do
    explode "${jetify_args[i+1]}" "${dir[${jetify_args[i]}]}"
  done
fi

# 3. Runtime AARs: classes -> target/classes; res/, assets/, package -> aapt.
#    Test-only AARs: classes -> target/test-classes.
declare -A is_main=() ; res_dirs=() ; pkgs=()
if [ -d "$main/assets" ]; then cp -r "$main/assets/." "$work/assets/"; fi
for a in "${main_aars[@]}"; do
  is_main[$a]=1
  d=${dir[$a]}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$target/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt (v1) doesn't know aapt2's <id name="x"/> shorthand, nor a format on an android: attr
    find "$d/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E -e 's#<id (name="[^"]*")[[:space:]]*/>#<item type="id" \1/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")/>#<attr \1/>#g' {} +
    # nor a reference to an id that a layout declares further down (aapt2 allows @id/ there)
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_dirs+=("$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$work/assets/"; fi  # app assets win
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
for a in "${all_aars[@]}"; do
  if [ -z "${is_main[$a]:-}" ] && [ -f "${dir[$a]}/classes.jar" ]; then
    unzip -q -o "${dir[$a]}/classes.jar" -d "$target/test-classes"
  fi
done

# 4. Debian's framework-res.apk is API 29; AARs may use newer android: attributes (core 1.7+
#    declares android:lStar). Build a tiny extra "android" package (aapt -x => package id 0x01)
#    defining just those attributes, at their real ids read from android-all's android.R$attr.
fw_patch=()
javap -constants -cp "$android_all" 'android.R$attr' \
  | sed -n 's/.* int \([A-Za-z_]*\) = \([0-9]*\);/\1 \2/p' | sort > "$work/attr-ids.txt"
missing=$(comm -12 <(cut -d' ' -f1 "$work/attr-ids.txt") <(comm -23 \
  <(grep -rhoE 'android:[A-Za-z_]+' "$main/res" "${res_dirs[@]}" | cut -d: -f2 | sort -u) \
  <(aapt dump resources "$framework" | sed -n 's#.* android:attr/\([A-Za-z_]*\):.*#\1#p' | sort -u)))
if [ -n "$missing" ]; then
  fwp=$work/framework-patch
  mkdir -p "$fwp/res/values"
  echo '<manifest package="android"/>' > "$fwp/AndroidManifest.xml"
  { echo '<resources>'
    grep -wFf <(echo "$missing") "$work/attr-ids.txt" | while read -r name id; do
      echo "  <attr name=\"$name\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
      printf '  <public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$id"
    done
    echo '</resources>'; } > "$fwp/res/values/public.xml"
  aapt package -f -x -M "$fwp/AndroidManifest.xml" -S "$fwp/res" -F "$fwp.apk"
  fw_patch=(-I "$fwp.apk")
fi

# 5. aapt: link app res (highest priority) + every AAR's res, generate R.java for the app and
#    for each AAR package (--extra-packages), and write the resource apk.
res_args=() extra=() assets=()
for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi
if [ -n "$(ls -A "$work/assets")" ]; then assets=(-A "$work/assets"); fi
# (the grep drops aapt's harmless "entry count inconsistent" warnings about the patch package)
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" "${fw_patch[@]}" -I "$framework" \
  -S "$main/res" "${res_args[@]}" "${assets[@]}" "${extra[@]}" \
  -J "$gen" -F "$target/resources.ap_" \
  2> >(grep -v -e 'ResTable_typeSpec entry count' -e 'is beyond type entryCount' >&2)
