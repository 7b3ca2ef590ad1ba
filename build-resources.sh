#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files, puts their classes into target/classes,
# and runs Debian's aapt over the app's resources and every AAR's resources: it writes the R
# classes (the app's and one for each library package) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
res_args=()
packages=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d $T/aar/$name
  [ -f $T/aar/$name/classes.jar ] && unzip -qq -o $T/aar/$name/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $T/aar/$name/res ] && [ -n "$(ls -A $T/aar/$name/res)" ] && res_args+=(-S $T/aar/$name/res)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$name/AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages "$extra"
# The committed src/main/java/androidx/cardview/R.java holds fixed ids that aapt can't pin, so the
# compiler leaves both copies out and the generated one, which matches the packaged resources, is
# compiled here.
javac -nowarn -d $T/classes $T/generated-sources/r/androidx/cardview/R.java
