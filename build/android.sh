#!/usr/bin/env bash
# Android steps of the Maven build (called by the pom through maven-antrun-plugin).
#   main: unpack the AARs onto the class path, compile the resources with Debian's aapt
#         (R classes, target/resources.ap_) and write BuildConfig.
#   test: unpack the test AARs and write Robolectric's test_config.properties.
set -euo pipefail
T=target

unpack() { # unpack every AAR under $1 into $2/<name>, its jars into $3
  local aar d
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$3"; fi
    done
    if [ -d "$d/res" ]; then # what aapt 1 can't link as shipped
      rm -rf "$d"/res/*-v31*
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
}

if [ "$1" = main ]; then
  mkdir -p $T/classes
  unpack $T/aar $T/aar-x $T/classes


  res=(-S src/main/res) pkgs=()
  for d in $T/aar-x/*; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  done
  gen=$T/generated-sources/r
  rm -rf $gen && mkdir -p $gen
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    "${res[@]}" "${assets[@]}" -J $gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_

  m=src/main/AndroidManifest.xml
  code=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' $m)
  name=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' $m)
  mkdir -p $gen/com/obterel/mscope
  cat > $gen/com/obterel/mscope/BuildConfig.java <<EOF
package com.obterel.mscope;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.obterel.mscope";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = $code;
  public static final String VERSION_NAME = "$name";
}
EOF
  # R classes are large: compiled here once, not handed to kotlinc as sources
  find $gen -name '*.java' > $T/r-sources.txt
  javac -nowarn -Xlint:-options -source 8 -target 8 -d $T/classes @$T/r-sources.txt
else
  mkdir -p $T/test-classes/com/android/tools
  unpack $T/test-aar $T/test-aar-x $T/test-classes
  cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obterel.mscope
EOF
fi
