#!/usr/bin/env bash
# Run by Maven before compiling (see pom.xml): lays out the sources to compile in target/build-src
# (src/main/java less the files listed in the left-out list given as $1, plus the stand-ins of stubs/),
# puts each library AAR's classes on the class path, and packages the app's res with the libraries'
# res through Debian's aapt into the resource apk and R classes that Robolectric and the code use.
set -euo pipefail
cd "$(dirname "$0")/.."
leftout=${1:-build/left-out.txt}
T=target

# R's ids are constants inlined into the classes that use them: compile every source again when R changes
rm -rf $T/build-src $T/test-classes && mkdir -p $T/build-src $T/classes $T/test-classes/com/android/tools
(cd src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' \
  | { grep -vxF -f <(grep -v '^#' "$leftout" | sed '/^$/d'; echo '/nothing/') || true; } > $T/build-src.txt
tar -C src/main/java -cf - -T $T/build-src.txt | tar -C $T/build-src -xmf -
for d in $(ls -d stubs/*/ 2>/dev/null); do
  [ "$d" = stubs/server/ ] || cp -r "$d". $T/build-src/
done

# R packages of the app's own code that lives under another package name
res=() pkgs=(com.jalvotec.lib_photoviewpager com.tencent.qcloud.tim.uikit)
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)/
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }

  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d"res ]; then
    # Debian's aapt refuses the short form <id name="x"/>, a format on a framework attr, and an @id
    # used before the layout declares it: rewritten in the unpacked copy to forms it takes
    find "$d"res -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g'
    res+=(-S "$d"res)
  fi
  if [ -s "$d"R.txt ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done

# the test libraries' AARs (androidx.test) give only classes, to the tests
for a in $T/aar-files/test/*.aar; do
  unzip -qo -p "$a" classes.jar > $T/test-lib.jar && unzip -qo $T/test-lib.jar -d $T/test-classes
done
rm -f $T/test-lib.jar

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalvotec.systemtrailwinghome
PROPS
